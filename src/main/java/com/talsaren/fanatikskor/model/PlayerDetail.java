/*
 * Holds a player's profile (age, country, team, image URL and global season), plus statistic
 * groups for each tournament, all mapped from JSON by Gson keys. Each TournamentStatistics pairs
 * one Tournament with its PlayerStatistic rows. Built through its constructor with true, it serves
 * instead as an ad header entry in that list.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlayerDetail {
    @SerializedName("ID")
    public Integer ID;

    @SerializedName("Name")
    public String Name;

    @SerializedName("PositionName")
    public String PositionName;

    @SerializedName("Age")
    public Integer Age;

    @SerializedName("GlobalSeason")
    public Season GlobalSeason;

    @SerializedName("Country")
    public Country country;

    @SerializedName("ImageUrl")
    public String ImageUrl;

    @SerializedName("Team")
    public Team team;

    @SerializedName("Statistics")
    public ArrayList<TournamentStatistics> Statistics;

    public static class TournamentStatistics {

        @SerializedName("Tournament")
        public Tournament tournament;

        @SerializedName("Statistics")
        public ArrayList<PlayerStatistic> Statistics;

        public TournamentStatistics(boolean b) {
            isAdHeader = b;
        }

        public boolean isAdHeader = false;

    }
}

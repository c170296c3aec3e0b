/*
 * Gson-mapped league standings with home, away and general rows plus tournament, stage and
 * description text; it can nest further LeagueTable objects either directly or under
 * ExtraProperties.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LeagueTable {
    @SerializedName("Home")
    public ArrayList<TeamOnLeague> Home;
    @SerializedName("Away")
    public ArrayList<TeamOnLeague> Away;
    /**
     * General standings are held in a field named TeamOnLeagues, not General.
     */
    @SerializedName("General")
    public ArrayList<TeamOnLeague> TeamOnLeagues;
    @SerializedName("LeagueTables")
    public ArrayList<LeagueTable> LeagueTables;
    @SerializedName("Tournament")
    public Tournament Tournament;
    @SerializedName("Stage")
    public Stage Stage;
    @SerializedName("Descriptions")
    public ArrayList<String> Descriptions;
    @SerializedName("ExtraProperties")
    public ExtraProperty extraProperty;

    /**
     * Non-static inner class; its nested tables form a second path to the same LeagueTable type.
     */
    public class ExtraProperty {
        @SerializedName("LeagueTables")
        public ArrayList<LeagueTable> leagueTables;
    }
}

/*
 * Describes a tournament read from JSON: its country, sport code, date, stage, round, active
 * season, matches and teams. It also holds nested tournaments, both directly and under
 * ExtraProperties. sportType, isAdHeader and hasStaticLogo have no SerializedName, and the boolean
 * constructor creates an ad header entry.
 */
package com.talsaren.fanatikskor.model;

import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public class Tournament {

    public Tournament() {
    }

    @SerializedName("ID")
    public String ID;

    @SerializedName("Name")
    public String Name;

    @SerializedName("Tournament")
    public Tournament tournament;

    @SerializedName("Country")
    public Country Country;

    @SerializedName("Sport")
    public Integer Sport;

    @SerializedName("ExtraProperties")
    public ExtraProperties ExtraProperties;

    @SerializedName("DateTime")
    public Date DateTime;

    @SerializedName("Stage")
    public Stage Stage;

    @SerializedName("Round")
    public Round Round;

    /**
     * Expose matters only to a Gson built with excludeFieldsWithoutExposeAnnotation. With that
     * setting, Matches would be the only field of this class that is read or written.
     */
    @Expose
    @SerializedName("Matches")
    public ArrayList<Match> Matches;

    @SerializedName("ActiveSeason")
    public Season ActiveSeason;

    @SerializedName("Teams")
    public ArrayList<Team> Teams;

    public SportType sportType;

    public boolean isAdHeader = false;
    public boolean hasStaticLogo = false;

    public static class ExtraProperties {
        @SerializedName("Tournaments")
        public ArrayList<Tournament> tournaments;

    }

    public Tournament(boolean isAdHeader) {
        this.isAdHeader = isAdHeader;
    }

    /**
     * Both IDs must be non-null, so two distinct Tournaments with null IDs are never equal.
     * Otherwise the IDs alone decide, whatever the other fields hold.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj == this) return true;
        if (!(obj instanceof Tournament)) return false;
        Tournament d = (Tournament) obj;
        return d.ID != null && ID != null && d.ID.equals(ID);
    }
}

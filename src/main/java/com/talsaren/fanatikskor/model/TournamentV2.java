/*
 * Compact tournament record read from short JSON keys, carrying its MatchV2 list under dms. tag,
 * seasonId, tournament and the flags have no key. Constructors build an empty record, an ad header
 * or ad item entry, or a record from a name and an ID.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TournamentV2 {
    @SerializedName("ti")
    public String tournamentID;

    public String tag;

    @SerializedName("tt")
    public Integer tt;

    @SerializedName("pri")
    public Integer priority;

    @SerializedName("ci")
    public String countryID;

    @SerializedName("tn")
    public String tournamentName;

    @SerializedName("dms")
    public ArrayList<MatchV2> matches;

    public String seasonId;

    public Tournament tournament;

    public boolean isAdHeader = false;
    public boolean isAdItem = false;
    public boolean hasStaticLogo = false;

    public TournamentV2() {
    }

    public TournamentV2(boolean isAdHeader, boolean isAdItem) {
        this.isAdItem = isAdItem;
        this.isAdHeader = isAdHeader;
    }

    /**
     * Unlike TeamV2's name-and-ID constructor, this one keeps the ID as a string and does no
     * parsing, so it cannot throw.
     */
    public TournamentV2(String tournamentName, String tournamentID) {
        this.tournamentName = tournamentName;
        this.tournamentID = tournamentID;
    }
}

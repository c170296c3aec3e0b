/*
 * Gson-mapped lineups of both teams: managers, starting players, substitutes and missing players.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MatchLineups {
    /**
     * Managers are typed as Team, not Manager.
     */
    @SerializedName("HomeTeamManager")
    public Team HomeTeamManager;

    @SerializedName("AwayTeamManager")
    public Team AwayTeamManager;

    /**
     * Each list starts empty, and since the class has only the implicit no-arg constructor, Gson
     * keeps that empty list when a key is absent.
     */
    @SerializedName("HomeTeamLineups")
    public ArrayList<Player> HomeTeamLineups = new ArrayList<>();

    @SerializedName("AwayTeamLineups")
    public ArrayList<Player> AwayTeamLineups = new ArrayList<>();

    @SerializedName("HomeTeamSubstitutes")
    public ArrayList<Player> HomeTeamSubstitutes = new ArrayList<>();

    @SerializedName("AwayTeamSubstitutes")
    public ArrayList<Player> AwayTeamSubstitutes = new ArrayList<>();

    @SerializedName("HomeTeamMissings")
    public ArrayList<MissingPlayer> HomeTeamMissings = new ArrayList<>();

    @SerializedName("AwayTeamMissings")
    public ArrayList<MissingPlayer> AwayTeamMissings = new ArrayList<>();
}

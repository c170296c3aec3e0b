package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * This class represents a player in a team soccer or basket ball (futbol ya da basketbol takımı da
 * diyebiliriz) and has information about that player.
 */
public class V2Player {

    /**
     * Gson fills the fields from the short JSON keys. Any key that is missing leaves its field
     * null.
     */
    public V2Player() {
    }

    @SerializedName("pi")
    public String playerId;
    @SerializedName("tn")
    public String teamName;
    @SerializedName("pn")
    public String playerName;
    @SerializedName("pd")
    public String pd;
    @SerializedName("fpd")
    public String fpd;
    @SerializedName("iu")
    public String iu;
    @SerializedName("pf")
    public String playerFormatitation;
    @SerializedName("cn")
    public String nation;
    @SerializedName("ci")
    public String countryID;
    @SerializedName("ti")
    public String teamID;
    /**
     * x and y are boxed, so a missing coordinate stays null instead of 0. Check for null before
     * unboxing.
     */
    @SerializedName("x")
    public Integer x;
    @SerializedName("y")
    public Integer y;
    @SerializedName("a")
    public String a;
    @SerializedName("htm")
    public String homeTeamManager;
    @SerializedName("atm")
    public String awayTeamManager;
    @SerializedName("pln")
    public Integer pln;
    @SerializedName("ps")
    public ArrayList<PlayerStatisticV2> playerStatistics;


}

/*
 * One ranked row of a player statistic. It ties a Player and Team to a position, a string value, a
 * Double average, counts and a key, all read from JSON. The average field keeps its own spelling
 * while mapping the key Average.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

public class PlayerStatistic {
    @SerializedName("Player")
    public Player Player;

    @SerializedName("Team")
    public Team Team;

    @SerializedName("Position")
    public Integer Position;

    @SerializedName("Value")
    public String Value;


    @SerializedName("Average")
    public Double Avarage;

    @SerializedName("Count")
    public Integer Count;

    @SerializedName("MatchCount")
    public Integer MatchCount;

    @SerializedName("Key")
    public String Key;

}

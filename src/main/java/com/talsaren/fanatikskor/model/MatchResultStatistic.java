/*
 * Gson-mapped result counts holding both home, draw and away counts and win and lose counts, each
 * null when its key is absent.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

public class MatchResultStatistic {

    @SerializedName("HomeTeam")
    public Integer HomeTeam;
    @SerializedName("Draw")
    public Integer Draw;
    @SerializedName("AwayTeam")
    public Integer AwayTeam;
    @SerializedName("Lose")
    public Integer Lose;
    @SerializedName("Win")
    public Integer Win;
}

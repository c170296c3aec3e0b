/*
 * Per-tournament player figures read from short JSON keys. The constructor instead marks the
 * object as an ad header entry.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

public class PlayerStatisticV2 {

    @SerializedName("s")
    public Integer subs;

    @SerializedName("l")
    public Integer lineupin11;

    @SerializedName("tp")
    public Integer totalPlayed;

    @SerializedName("y")
    public Integer yellow;

    @SerializedName("r")
    public Integer red;

    /**
     * The initializer matches Java's default int of 0, so this reads 0 whether or not any
     * constructor or initializer ran.
     */
    @SerializedName("g")
    public int goal = 0;

    @SerializedName("ton")
    public String tournamentName;

    @SerializedName("as")
    public int as = 0;

    public boolean isAdHeader = false;

    public PlayerStatisticV2(boolean b) {
        isAdHeader = b;
    }
}

/*
 * Compact season record read from short JSON keys, with a numeric ID where Season uses a string.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

public class SeasonV2 {
    @SerializedName("i")
    public Integer seasonId;

    @SerializedName("n")
    public String seasonName;

    @SerializedName("isa")
    public Boolean isActive;
}

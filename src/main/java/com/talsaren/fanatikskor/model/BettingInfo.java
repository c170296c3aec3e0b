/*
 * Gson-mapped holder for a single draw code read from the DrawCode key.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

public class BettingInfo {
    @SerializedName("DrawCode")
    public String DrawCode;
}

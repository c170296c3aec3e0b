/*
 * Gson-mapped group of matches sharing a round and season date, read from the short keys r, sd and
 * dms.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GroupedFixture {

    @SerializedName("r")
    public String round;
    @SerializedName("sd")
    public String seasonDate;
    @SerializedName("dms")
    public ArrayList<MatchV2> matches;
}

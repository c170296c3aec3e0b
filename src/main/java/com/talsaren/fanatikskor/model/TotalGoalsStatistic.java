/*
 * Holds four boxed Integer counts read from the JSON keys Goals01, Goals23, Goals46 and Goals7P; a
 * missing key leaves its field null.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

public class TotalGoalsStatistic {
    @SerializedName("Goals01")
    public Integer Goals01;

    @SerializedName("Goals23")
    public Integer Goals23;

    @SerializedName("Goals46")
    public Integer Goals46;

    @SerializedName("Goals7P")
    public Integer Goals7P;
}

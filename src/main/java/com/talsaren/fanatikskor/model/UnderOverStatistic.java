/*
 * Holds two boxed Integer counts from the JSON keys Under25 and Over25.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

public class UnderOverStatistic {
    @SerializedName("Under25")
    public Integer Under25;

    @SerializedName("Over25")
    public Integer Over25;
}

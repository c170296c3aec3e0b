/*
 * One statistic category with its name, title, icon URL and the ranked PlayerStatistic rows read
 * from the JSON key Rows.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Statistic {
    @SerializedName("Name")
    public String Name;

    @SerializedName("Title")
    public String Title;

    @SerializedName("IconUrl")
    public String IconUrl;

    @SerializedName("Rows")
    public ArrayList<PlayerStatistic> PlayerStatistics;

    public boolean isFooterAd;

    public boolean isHeaderAd;

    /**
     * Argument order is footer flag first, header second, which is the reverse of Player's boolean
     * constructor.
     */
    public Statistic(boolean isfAd, boolean isHAd) {
        isHeaderAd = isHAd;
        isFooterAd = isfAd;
    }

}

/*
 * Gson target unwrapping Result into four PlayerStatsV2 lists, each read from the short key in its
 * annotation.
 */
package com.talsaren.fanatikskor.service.response;

import com.talsaren.fanatikskor.model.PlayerStatsV2;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlayerStatisticsResponseV2 {

    @SerializedName("Result")
    public PlayerStatisticResult playerStatisticResult;


    /**
     * Static, so it can be created without a PlayerStatisticsResponseV2 instance.
     */
    public static class PlayerStatisticResult {

        /**
         * Unannotated, so Gson maps these to keys named isFooterAd and isHeaderAd.
         */
        public boolean isFooterAd, isHeaderAd;

        /**
         * Sets only the two flags; the four lists stay null.
         */
        public PlayerStatisticResult(boolean isFooterAd, boolean isHeaderAd) {
            this.isFooterAd = isFooterAd;
            this.isHeaderAd = isHeaderAd;
        }



        @SerializedName("ta")
        public ArrayList<PlayerStatsV2> ta;

        @SerializedName("tr")
        public ArrayList<PlayerStatsV2> tr;

        @SerializedName("ts")
        public ArrayList<PlayerStatsV2> ts;

        @SerializedName("ty")
        public ArrayList<PlayerStatsV2> ty;
    }

}

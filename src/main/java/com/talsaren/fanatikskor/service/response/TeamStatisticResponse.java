/*
 * Gson target that reads ExtraProperties rather than Result, splitting it into one GlobalStatistic
 * and a list of per-player Statistic entries.
 */
package com.talsaren.fanatikskor.service.response;

import com.talsaren.fanatikskor.model.GlobalStatistic;
import com.talsaren.fanatikskor.model.Statistic;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TeamStatisticResponse {


    @SerializedName ("ExtraProperties")
    public ExtraProperty extraProperty;

    public class ExtraProperty {

        @SerializedName ("GlobalStatistics")
        public GlobalStatistic globalStatistic;

        @SerializedName ("PlayerStatistics")
        public ArrayList<Statistic> statistics;
    }
}

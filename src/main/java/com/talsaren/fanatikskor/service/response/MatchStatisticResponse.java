/*
 * Gson target that unwraps Result into two MatchStatistic objects and a list of MatchV2 entries,
 * each read from the short key in its annotation and left null when that key is missing.
 */
package com.talsaren.fanatikskor.service.response;

import com.talsaren.fanatikskor.model.MatchStatistic;
import com.talsaren.fanatikskor.model.MatchV2;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MatchStatisticResponse {

    @SerializedName("Result")
    public Result result;

    public class Result {
        @SerializedName("cms")
        public MatchStatistic currentMatchStatistics;

        @SerializedName("rm")
        public ArrayList<MatchV2> matchV2s;

        @SerializedName("rms")
        public MatchStatistic recentMatchStatistics;

    }

}

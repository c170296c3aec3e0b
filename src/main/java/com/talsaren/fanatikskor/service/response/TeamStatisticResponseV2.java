/*
 * Gson target parsing the Result object into a single TeamStatistics.
 */
package com.talsaren.fanatikskor.service.response;

import com.talsaren.fanatikskor.model.TeamStatistics;
import com.google.gson.annotations.SerializedName;

public class TeamStatisticResponseV2 {

    @SerializedName("Result")
    public TeamStatistics teamStatistics;
}

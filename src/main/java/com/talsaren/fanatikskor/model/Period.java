/*
 * Holds one period's home and away scores, kept as strings, and the period's name, all mapped from
 * JSON keys of the same names.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

public class Period {
    @SerializedName("HomeTeamScore")
    public String HomeTeamScore;
    @SerializedName("AwayTeamScore")
    public String AwayTeamScore;
    @SerializedName("PeriodName")
    public String PeriodName;

    /**
     * PeriodName is left null here.
     */
    public Period(String homeTeamScore, String awayTeamScore) {
        HomeTeamScore = homeTeamScore;
        AwayTeamScore = awayTeamScore;
    }


}

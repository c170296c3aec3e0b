/*
 * Gson-mapped container of statistics in four families (match results, total goals, half-time
 * results and under/over), each given overall, for home matches and for away matches, with every
 * group read from its own JSON key.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

public class GlobalStatistic {
    /**
     * Result counts reuse MatchResultStatistic, which carries HomeTeam, Draw and AwayTeam as well
     * as Win and Lose fields.
     */
    @SerializedName("MatchResultStatistics")
    public MatchResultStatistic matchResultStatistic;

    @SerializedName("HomeMatchResultStatistics")
    public MatchResultStatistic homeMatchResultStatistic;

    @SerializedName("AwayMatchResultStatistics")
    public MatchResultStatistic awayMatchResultStatistic;


    @SerializedName("TotalGoalsStatistics")
    public TotalGoalsStatistic totalGoalsStatistic;

    @SerializedName("HomeTotalGoalsStatistics")
    public TotalGoalsStatistic homeTotalGoalsStatistic;

    @SerializedName("AwayTotalGoalsStatistics")
    public TotalGoalsStatistic awayTotalGoalsStatistic;


    /**
     * Half-time figures reuse the same MatchResultStatistic type as full-time results but are read
     * from separate keys.
     */
    @SerializedName("HalfTimeStatistics")
    public MatchResultStatistic halfTimeStatistics;

    @SerializedName("HomeHalfTimeStatistics")
    public MatchResultStatistic homeHalfTimeStatistics;

    @SerializedName("AwayHalfTimeStatistics")
    public MatchResultStatistic awayHalfTimeStatistics;


    /**
     * Any group whose key is absent from the response leaves its field null, so each must be
     * checked before use.
     */
    @SerializedName("UnderOverStatistics")
    public UnderOverStatistic underOverStatistic;

    @SerializedName("HomeUnderOverStatistics")
    public UnderOverStatistic homeUnderOverStatistic;

    @SerializedName("AwayUnderOverStatistics")
    public UnderOverStatistic awayUnderOverStatistic;
}

/*
 * Gson target for one flat payload holding four statistic blocks and a list of Match objects; the
 * half-time and full-result blocks share the MatchResultStatistic type and differ only by the key
 * they are read from.
 */
package com.talsaren.fanatikskor.service.response;

import com.talsaren.fanatikskor.model.Match;
import com.talsaren.fanatikskor.model.MatchResultStatistic;
import com.talsaren.fanatikskor.model.TotalGoalsStatistic;
import com.talsaren.fanatikskor.model.UnderOverStatistic;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MatchesBetweenResponse {

    @SerializedName ("HalfTimeStatictics")
    public MatchResultStatistic HalfTimeStatictics;

    @SerializedName ("MatchResultStatictics")
    public MatchResultStatistic MatchResultStatictics;

    @SerializedName ("TotalGoalsStatictics")
    public TotalGoalsStatistic TotalGoalsStatictics;

    @SerializedName ("UnderOverStatictics")
    public UnderOverStatistic UnderOverStatictics;

    /**
     * A missing key leaves the matching field null rather than an empty list or object.
     */
    @SerializedName ("RecentMatches")
    public ArrayList<Match> RecentMatches;
}

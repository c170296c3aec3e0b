/*
 * Gson target whose Match key is parsed into one Match, left null when absent.
 */
package com.talsaren.fanatikskor.service.response;

import com.talsaren.fanatikskor.model.Match;
import com.google.gson.annotations.SerializedName;

public class MatchResponse {


    @SerializedName("Match")
    public Match match;

}

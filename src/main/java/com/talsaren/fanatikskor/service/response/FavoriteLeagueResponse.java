/*
 * Gson model for the add and remove favorite-league calls. Result echoes the league id and sport
 * code.
 */
package com.talsaren.fanatikskor.service.response;

import com.google.gson.annotations.SerializedName;

public class FavoriteLeagueResponse {

    public class Result {
        @SerializedName("leagueId")
        public Integer leagueId;

        @SerializedName("sportCode")
        public Integer sportCode;
    }

    @SerializedName("Result")
    public Result result;

}

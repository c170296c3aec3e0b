/*
 * Gson model for the add and remove favorite-match calls. Result echoes the match id and sport
 * code.
 */
package com.talsaren.fanatikskor.service.response;

import com.google.gson.annotations.SerializedName;

public class FavoriteMatchResponse {

    public class Result {
        @SerializedName("matchId")
        public Integer matchId;

        @SerializedName("sportCode")
        public Integer sportCode;
    }

    @SerializedName("Result")
    public Result result;

}

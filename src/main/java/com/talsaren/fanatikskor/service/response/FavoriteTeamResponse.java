/*
 * Gson model for the add and remove favorite-team calls. Result echoes the team id and sport code.
 */
package com.talsaren.fanatikskor.service.response;

import com.google.gson.annotations.SerializedName;

public class FavoriteTeamResponse {

    public class Result {
        @SerializedName("teamId")
        public Integer teamId;

        @SerializedName("sportCode")
        public Integer sportCode;
    }

    @SerializedName("Result")
    public Result result;

}

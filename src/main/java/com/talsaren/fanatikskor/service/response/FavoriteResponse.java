/*
 * Gson model returned by getFavoriteTeams. Its Result has the same team id and sport code shape as
 * FavoriteTeamResponse.
 */
package com.talsaren.fanatikskor.service.response;

import com.google.gson.annotations.SerializedName;

public class FavoriteResponse {

    public class Result {
        @SerializedName("teamId")
        public Integer teamId;

        @SerializedName("sportCode")
        public Integer sportCode;
    }

    @SerializedName("Result")
    public Result result;

}

/*
 * Gson model holding four Favorite lists under Result: the user's chosen leagues and teams, and
 * the default leagues and teams. A list is null when its key is absent.
 */
package com.talsaren.fanatikskor.service.response;

import com.talsaren.fanatikskor.model.Favorite;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetFavoriteLeaguesOrTeams {

    public class Result {
        @SerializedName("UserLeagueList")
        public ArrayList<Favorite> userLeagueList;

        @SerializedName("DefaultLeagueList")
        public ArrayList<Favorite> defaultLeagueList;

        @SerializedName("UserTeamList")
        public ArrayList<Favorite> userTeamList;

        @SerializedName("DefaultTeamList")
        public ArrayList<Favorite> defaultTeamList;
    }

    @SerializedName("Result")
    public Result result;

}

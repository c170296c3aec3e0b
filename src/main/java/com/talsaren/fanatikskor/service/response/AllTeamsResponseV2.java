/*
 * Gson model for a team list grouped by country. The response's Result array maps to
 * TeamListResult entries, each holding that country's TeamV2 list.
 */
package com.talsaren.fanatikskor.service.response;

import com.talsaren.fanatikskor.model.TeamV2;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AllTeamsResponseV2 {

    /**
     * Declared static, unlike the inner Result classes elsewhere in this package, so it can be
     * created without an outer instance.
     */
    public static class TeamListResult{

        @SerializedName("cn")
        public String countryName;

        @SerializedName("ci")
        public Integer countryId;

        @SerializedName("p")
        public Integer p;

        /**
         * JSON uses single-letter keys; SerializedName maps them to the longer Java names.
         */
        @SerializedName("t")
        public ArrayList<TeamV2> teamV2s;
    }

    @SerializedName("Result")
    public ArrayList<TeamListResult> teamListResults;

}

/*
 * Gson target for a Result array of TagResult entries, each with id, name, tag, follow type and
 * sport code.
 */
package com.talsaren.fanatikskor.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TagResponse {


    @SerializedName ("Result")
    public ArrayList<TagResult> result;


    public class TagResult {

        @SerializedName ("id")
        public Integer id;

        @SerializedName ("name")
        public String name;

        @SerializedName ("tag")
        public String tag;

        @SerializedName ("followType")
        public String followType;

        @SerializedName ("sporType")
        public Integer sporType;

        /**
         * No annotation, so Gson looks for a tournamentListResults key; otherwise it stays null
         * until code assigns it.
         */
        public ArrayList<TournamentsResponseV2.TournamentListResult> tournamentListResults;

    }
}

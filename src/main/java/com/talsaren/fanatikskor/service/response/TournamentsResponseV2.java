/*
 * Gson target for a Result array of TournamentListResult groups, each pairing a country id and
 * name with its list of TournamentV2 entries.
 */
package com.talsaren.fanatikskor.service.response;

import com.talsaren.fanatikskor.model.TournamentV2;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TournamentsResponseV2 {

    @SerializedName("Result")
    public ArrayList<TournamentListResult> tournamentListResults;



    /**
     * Static, so TagResponse can hold lists of it without a TournamentsResponseV2 instance.
     */
    public static class TournamentListResult {

        @SerializedName("ci")
        public Integer countryId;

        @SerializedName("cn")
        public String countryName;


        @SerializedName("t")
        public ArrayList<TournamentV2> tournamentV2s;


        @SerializedName ("p")
        public Integer p;

    }
}

/*
 * Gson model pairing a Tournament with its LeagueTable rows. The JSON keys match the capitalized
 * field names.
 */
package com.talsaren.fanatikskor.service.response;

import com.talsaren.fanatikskor.model.LeagueTable;
import com.talsaren.fanatikskor.model.Tournament;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LeagueTableResponse {

    @SerializedName("Tournament")
    public Tournament Tournament;

    @SerializedName("LeagueTables")
    public ArrayList<LeagueTable> LeagueTables;

}

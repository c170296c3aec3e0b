/*
 * Gson model holding three LeagueTableV2Bridge lists: the general, home and away standings.
 */
package com.talsaren.fanatikskor.service.response;

import com.talsaren.fanatikskor.model.LeagueTableV2Bridge;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LeageTableV2NameResponse {

    /**
     * The single-letter keys g, h and a map to the general, home and away lists respectively.
     */
    @SerializedName("g")
    public ArrayList<LeagueTableV2Bridge> leagueTableList;
    @SerializedName("h")
    public ArrayList<LeagueTableV2Bridge> leagueTableListHome;
    @SerializedName("a")
    public ArrayList<LeagueTableV2Bridge> leagueTableListAway;
}

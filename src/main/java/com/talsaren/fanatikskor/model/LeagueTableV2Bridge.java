/*
 * Gson wrapper pairing a list of standings rows with the id and name of their grouped season.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LeagueTableV2Bridge {
    @SerializedName("stds")
    public ArrayList<LeagueTableV2> standings;

    @SerializedName("gsci")
    public Integer groupedSeasonId;
    @SerializedName("gscn")
    public String groupedSeasonName;
}

/*
 * Gson model whose Result array is deserialized into a list of LeagueTableV2 rows.
 */
package com.talsaren.fanatikskor.service.response;

import com.talsaren.fanatikskor.model.LeagueTableV2;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LeagueTableV2Response {

    @SerializedName("Result")
    public ArrayList<LeagueTableV2> leagueTableArrayList;
}

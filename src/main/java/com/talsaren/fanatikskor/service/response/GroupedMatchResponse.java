/*
 * Gson model whose Result array is deserialized into a list of TournamentV2 entries.
 */
package com.talsaren.fanatikskor.service.response;

import com.talsaren.fanatikskor.model.TournamentV2;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GroupedMatchResponse {

    @SerializedName("Result")
    public ArrayList<TournamentV2> results;

}

/*
 * Gson model whose Result array is deserialized into a list of MatchV2 matches.
 */
package com.talsaren.fanatikskor.service.response;

import com.talsaren.fanatikskor.model.MatchV2;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FilteredMatchResponse {
    @SerializedName("Result")
    public ArrayList<MatchV2> matches;
}

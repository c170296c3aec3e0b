/*
 * Gson model whose Result array is deserialized into a list of MatchLiveItem entries.
 */
package com.talsaren.fanatikskor.service.response;

import com.talsaren.fanatikskor.model.MatchLiveItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LiveCommentaryResponse {
    @SerializedName("Result")
    public ArrayList<MatchLiveItem> results;
}

/*
 * Gson model whose Result object is deserialized into one MatchV2.
 */
package com.talsaren.fanatikskor.service.response;

import com.talsaren.fanatikskor.model.MatchV2;
import com.google.gson.annotations.SerializedName;

public class MatchDetailResponse {

    @SerializedName("Result")
    public MatchV2 match;

}

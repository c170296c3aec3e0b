/*
 * Gson model whose Result object wraps the general, home and away standings lists.
 */
package com.talsaren.fanatikskor.service.response;

import com.google.gson.annotations.SerializedName;

public class LeagueTablveV2GResponse {

    @SerializedName("Result")
    public LeageTableV2NameResponse leageTableV2NameResponse;
}

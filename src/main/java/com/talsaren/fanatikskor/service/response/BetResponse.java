/*
 * Gson model whose Result array is deserialized into a list of BetType entries.
 */
package com.talsaren.fanatikskor.service.response;

import com.talsaren.fanatikskor.model.BetType;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BetResponse {
    @SerializedName("Result")
    public ArrayList<BetType> results;
}

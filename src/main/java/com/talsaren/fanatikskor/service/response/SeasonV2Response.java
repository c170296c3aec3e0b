/*
 * Gson target whose Result array becomes a list of SeasonV2; a missing Result leaves it null.
 */
package com.talsaren.fanatikskor.service.response;

import com.talsaren.fanatikskor.model.SeasonV2;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SeasonV2Response {

    @SerializedName("Result")
    public ArrayList<SeasonV2> seasonV2ArrayList;

}

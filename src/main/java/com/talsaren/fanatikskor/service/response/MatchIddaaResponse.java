/*
 * Gson target for a payload whose top-level BetTypes array becomes a list of BetType objects.
 */
package com.talsaren.fanatikskor.service.response;

import com.talsaren.fanatikskor.model.BetType;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MatchIddaaResponse {

    @SerializedName ("BetTypes")
    public ArrayList<BetType> BetTypes;

}

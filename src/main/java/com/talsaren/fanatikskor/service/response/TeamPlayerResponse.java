/*
 * Gson target whose Result array becomes the list of V2Player objects.
 */
package com.talsaren.fanatikskor.service.response;

import com.talsaren.fanatikskor.model.V2Player;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TeamPlayerResponse {


    @SerializedName ("Result")
    public ArrayList<V2Player> players;

}

/*
 * Gson target that unwraps the Result object into three V2Player lists and one single V2Player,
 * each filled from the key named in its annotation and left null when that key is absent.
 */
package com.talsaren.fanatikskor.service.response;

import com.talsaren.fanatikskor.model.V2Player;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MatchLineUpsResponse {

    @SerializedName("Result")
    public Result result;

    public class Result {

        @SerializedName("tm")
        public ArrayList<V2Player> tm;

        @SerializedName("li")
        public ArrayList<V2Player> li;

        @SerializedName("be")
        public ArrayList<V2Player> be;

        @SerializedName("mtman")
        public V2Player mtman;

    }
}

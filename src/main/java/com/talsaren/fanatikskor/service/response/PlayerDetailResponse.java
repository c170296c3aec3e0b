/*
 * Gson target that parses the Result object directly into one V2Player.
 */
package com.talsaren.fanatikskor.service.response;

import com.talsaren.fanatikskor.model.V2Player;
import com.google.gson.annotations.SerializedName;

public class PlayerDetailResponse {

    @SerializedName("Result")
    public V2Player player;
}

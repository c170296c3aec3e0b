/*
 * Gson target parsing the Result object into a single TeamV2.
 */
package com.talsaren.fanatikskor.service.response;

import com.talsaren.fanatikskor.model.TeamV2;
import com.google.gson.annotations.SerializedName;

public class TeamV2Response {

    @SerializedName("Result")
    public TeamV2 teamV2;

}

/*
 * Gson target whose Result type declares no fields, so only whether Result was present, plus
 * ErrorMessage, can be read from a reply.
 */
package com.talsaren.fanatikskor.service.response;

import com.google.gson.annotations.SerializedName;

public class RefreshTokenResponse {


    @SerializedName("Result")
    public Result result;

    @SerializedName("ErrorMessage")
    public String errorMessage;

    public class Result {

        public Result(){}

    }
}

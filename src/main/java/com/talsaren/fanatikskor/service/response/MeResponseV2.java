/*
 * Gson target for a token reply: the FailResponse fields, a top-level ErrorMessage string and a
 * Result object. Result carries the same keys as Token, including its own error and
 * error_description pair, so error text may sit in ErrorMessage or inside Result.
 */
package com.talsaren.fanatikskor.service.response;

import com.google.gson.annotations.SerializedName;

public class MeResponseV2 extends FailResponse {

    @SerializedName("Result")
    public Result result;

    @SerializedName(value = "ErrorMessage")
    public String ErrorMessage;

    public class Result {

        @SerializedName("access_token")
        public String access_token;

        @SerializedName("contract_accepted")
        public Boolean contract_accepted;

        @SerializedName("expires_in")
        public String expires_in;

        @SerializedName("refresh_token")
        public String refresh_token;

        @SerializedName("token_type")
        public String token_type;

        @SerializedName("error")
        public String error;

        @SerializedName("error_description")
        public String error_description;

    }
}

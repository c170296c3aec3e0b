/*
 * Gson model for the forgot-password call. Through BaseResponse it also carries ErrorMessage,
 * StatusCode and the Status block.
 */
package com.talsaren.fanatikskor.service.response;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordResponse extends BaseResponse{

    public class Result {
        @SerializedName("name")
        public String name;

        /**
         * The reset hash is kept as the raw string the server returned.
         */
        @SerializedName("reset_hash")
        public String reset_hash;
    }

    @SerializedName("Result")
    public Result result;
}

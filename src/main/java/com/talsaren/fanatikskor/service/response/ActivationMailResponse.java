/*
 * Gson model for the activation-email resend response. It inherits the Status block from
 * FailResponse, so SuccessCallback can detect validation errors before onSuccess runs.
 */
package com.talsaren.fanatikskor.service.response;

import com.google.gson.annotations.SerializedName;

public class ActivationMailResponse extends FailResponse {
    /**
     * The member the mail was sent to, including the activation code the server returned.
     */
    public class Result {
        @SerializedName("name")
        public String name;

        @SerializedName("surname")
        public String surname;

        @SerializedName("email")
        public String email;

        @SerializedName("nickname")
        public String nickname;

        @SerializedName("_id")
        public String _id;

        @SerializedName("activationCode")
        public String activationCode;
    }
    @SerializedName("ErrorMessage")
    public String errorMessage;

    @SerializedName("Result")
    public Result result;
}

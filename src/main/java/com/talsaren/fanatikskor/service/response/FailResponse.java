/*
 * Gson model for the Status block that SuccessCallback reads from every response body to detect
 * validation errors. Response classes extend it to inherit that block.
 */
package com.talsaren.fanatikskor.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FailResponse {
    public class Status {
        @SerializedName("RequestId")
        public String RequestId;

        @SerializedName("AuthenticationToken")
        public RegisterDevice.AuthenticationToken authenticationToken;

        /**
         * SuccessCallback treats a non-empty list as a failed request and shows only element 0.
         */
        @SerializedName("ValidationErrorMessages")
        public ArrayList<String> ValidationErrorMessages;
    }

    @SerializedName("Status")
    public Status status;
}

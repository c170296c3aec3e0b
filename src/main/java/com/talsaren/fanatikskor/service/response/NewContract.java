package com.talsaren.fanatikskor.service.response;

import com.google.gson.annotations.SerializedName;

/**
 * The membership contract; its result holds the contract as HTML.
 */
public class NewContract {

    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }

    public class Result {

        @SerializedName("content")
        private String content;

        public String getContent() {
            return content;
        }
    }
}

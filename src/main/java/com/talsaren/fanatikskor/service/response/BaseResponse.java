package com.talsaren.fanatikskor.service.response;

import com.google.gson.annotations.SerializedName;

/**
 * Adds the server's ErrorMessage and StatusCode to the Status block inherited from FailResponse.
 */
public class BaseResponse extends FailResponse {

    @SerializedName("ErrorMessage")
    public String errorMessage;

    /**
     * A primitive int, so a missing StatusCode deserializes as 0.
     */
    @SerializedName("StatusCode")
    public int statusCode;

}

/*
 * Parses Result into the package-level Result class, which holds device identifiers, push tokens
 * and a nested Token.
 */
package com.talsaren.fanatikskor.service.response;

import com.google.gson.annotations.SerializedName;

public class RegisterDeviceResponse {


    @SerializedName("Result")
    public Result result;


}

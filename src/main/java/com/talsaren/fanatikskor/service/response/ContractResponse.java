/*
 * The contract arrives as a single string under Result.
 */
package com.talsaren.fanatikskor.service.response;

import com.google.gson.annotations.SerializedName;

public class ContractResponse {
    @SerializedName("Result")
    public String Result;
}

/*
 * Token payload with access and refresh tokens, token type, expiry and contract flag, plus error
 * and error_description text; the package-level Result nests it under token, and expires_in is
 * kept as a String.
 */
package com.talsaren.fanatikskor.service.response;

import com.google.gson.annotations.SerializedName;

public class Token {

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

    @SerializedName ("error")
    public String error;

    @SerializedName ("error_description")
    public String error_description;


}

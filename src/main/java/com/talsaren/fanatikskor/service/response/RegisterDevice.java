/*
 * Gson target that reads the token at Status.AuthenticationToken.Token; AuthenticationToken is
 * declared beside Status but is reached only through the field inside Status.
 */
package com.talsaren.fanatikskor.service.response;

import com.google.gson.annotations.SerializedName;

public class RegisterDevice {

    @SerializedName("Status")
    public Status status;

    public class Status {

        @SerializedName("RequestId")
        public String RequestId;


        @SerializedName("AuthenticationToken")
        public AuthenticationToken authenticationToken;
    }

    public class AuthenticationToken {

        @SerializedName("Token")
        public String token;
    }

}

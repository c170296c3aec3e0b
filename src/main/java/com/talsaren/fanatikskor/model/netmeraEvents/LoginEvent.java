/*
 * Netmera event carrying one user id, written under the Gson name uid rather than userId; the
 * constructor sets it, setUserId replaces it, and eventCode() returns the constant code.
 */
package com.talsaren.fanatikskor.model.netmeraEvents;

import com.google.gson.annotations.SerializedName;
import com.netmera.NetmeraEvent;

/**
 kullanici login oldugunda bu olayi gonderir.
 */
public class LoginEvent extends NetmeraEvent {

    private static final String EVENT_CODE = "n:cl";

    @SerializedName("uid")
    private String userId;

    public LoginEvent(String userId) {
        this.userId = userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }

}

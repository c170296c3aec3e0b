/*
 * Netmera event holding a single user id that Gson names uid; it is set in the constructor, can be
 * overwritten through setUserId, and eventCode() reports the fixed code.
 */
package com.talsaren.fanatikskor.model.netmeraEvents;

import com.google.gson.annotations.SerializedName;
import com.netmera.NetmeraEvent;

/**
 kullanici sisteme kayit oldugunda bu olayi gonderir.
 */
public class RegisterEvent extends NetmeraEvent {

    private static final String EVENT_CODE = "n:rg";

    @SerializedName("uid")
    private String userId;

    public RegisterEvent(String userId) {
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

/*
 * Netmera event type holding no fields; its sole behaviour is returning a fixed event code.
 */
package com.talsaren.fanatikskor.model.netmeraEvents;

import com.netmera.NetmeraEvent;

/**
 takima takip birakildi olayını gönderir.
 */
public class TakimTakibiBirakildi extends NetmeraEvent {

    private static final String EVENT_CODE = "kii";

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}

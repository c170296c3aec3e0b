/*
 * Netmera event type with no payload fields; eventCode() always returns the same constant code.
 */
package com.talsaren.fanatikskor.model.netmeraEvents;

import com.netmera.NetmeraEvent;

/**
 lige takip birakildi olayını gönderir.
 */
public class LigTakibiBirakildi extends NetmeraEvent {

    private static final String EVENT_CODE = "erh";

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}

/*
 * Netmera event with no fields of its own; eventCode() supplies the constant code for this event.
 */
package com.talsaren.fanatikskor.model.netmeraEvents;

import com.netmera.NetmeraEvent;

/**
 takima takip edildi olayını gönderir.
 */
public class TakimTakipEdildi extends NetmeraEvent {

    private static final String EVENT_CODE = "rke";

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}

/*
 * Netmera event without data fields, distinguished from the other event classes only by its
 * constant code.
 */
package com.talsaren.fanatikskor.model.netmeraEvents;

import com.netmera.NetmeraEvent;

/**
 maca takip edildi olayını gönderir.
 */
public class MacTakipEdildi extends NetmeraEvent {

    private static final String EVENT_CODE = "gbm";

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}

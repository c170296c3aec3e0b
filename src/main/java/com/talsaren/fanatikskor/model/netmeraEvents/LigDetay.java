/*
 * Netmera event subclass holding no fields; its only override returns a constant event code.
 */
package com.talsaren.fanatikskor.model.netmeraEvents;

import com.netmera.NetmeraEvent;

/**
 lig detayina gidildi olayını gönderir
 */
public class LigDetay extends NetmeraEvent {

    private static final String EVENT_CODE = "oxf";

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}

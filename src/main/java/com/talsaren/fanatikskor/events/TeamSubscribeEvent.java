/*
 * Carries the new follow state in one final flag set at construction.
 */
package com.talsaren.fanatikskor.events;

/**
 * Takım takip durumu değiştiğinde yayınlanır.
 */
public class TeamSubscribeEvent {
    public final boolean hasSubscribed;

    public TeamSubscribeEvent(boolean hasSubscribed) {
        this.hasSubscribed = hasSubscribed;
    }
}

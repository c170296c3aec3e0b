package com.talsaren.fanatikskor.events;

/**
 * Takım takip durumu değiştiğinde yayınlanır.
 */
public class TeamSubscribeEvent {
    /**
     * Set only by the constructor and never changed afterward.
     */
    private boolean hasSubscribed;

    public TeamSubscribeEvent(boolean hasSubscribed) {
        this.hasSubscribed = hasSubscribed;
    }
}

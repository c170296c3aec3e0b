package com.talsaren.fanatikskor.events;

/**
 * Canlı skorda favori tıklaması olup olmadığını taşır.
 */
public class FavoriteLiveScoreEvent {
    /**
     * Defaults to false, but the only constructor always sets it.
     */
    public boolean isFavoriteClicked = false;

    public FavoriteLiveScoreEvent(boolean isFavoriteClicked){
        this.isFavoriteClicked = isFavoriteClicked;
    }
}

/*
 * Each constructor fills one field and leaves the other at its default: previousOrderType is null
 * for a date filter, and isFilteredByDateFromHeader is false after an order change.
 */
package com.talsaren.fanatikskor.events;

import com.talsaren.fanatikskor.extensions.enums.OrderType;

/**
 * Maçlar listesinin sıralaması veya tarih filtresi değiştiğinde yayınlanır.
 */
public class MatchListEvent {
    public OrderType previousOrderType;
    public boolean isFilteredByDateFromHeader = false;

    public MatchListEvent(OrderType previousOrderType) {
        this.previousOrderType = previousOrderType;
    }

    public MatchListEvent(boolean isFilteredByDateFromHeader) {
        this.isFilteredByDateFromHeader = isFilteredByDateFromHeader;
    }
}

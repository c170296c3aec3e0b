package com.talsaren.fanatikskor.events;

/**
 * Lig ekleme butonuna tıklandığında yayınlanır.
 */
public class AddLeagueButtonClickEvent {
}

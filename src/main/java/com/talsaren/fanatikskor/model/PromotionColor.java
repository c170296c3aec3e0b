/*
 * Pairs a color int with a promotion title; no field here carries a JSON key.
 */
package com.talsaren.fanatikskor.model;

public class PromotionColor {
    public int color;
    public String promotionTitle;
}

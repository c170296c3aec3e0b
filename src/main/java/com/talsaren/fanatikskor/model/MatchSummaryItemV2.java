/*
 * Compact Gson-mapped match event with order, minute, event type, ts and the current and replaced
 * player names and ids, plus advert flags.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

public class MatchSummaryItemV2 {
    @SerializedName("o")
    public Integer o;
    @SerializedName("mnt")
    public Integer mnt;
    @SerializedName("evt")
    public Integer eventType;

    @SerializedName("ts")
    public Integer ts;

    /**
     * Player ids are strings here, unlike the integer ids in MatchSummaryItem.
     */
    @SerializedName("cpn")
    public String currentPlayerName;

    @SerializedName("cpi")
    public String currentPlayerID;
    @SerializedName("rpn")
    public String replacedPlayerName;
    @SerializedName("rpi")
    public String replacedPlayerID;


    public boolean isHeaderAdvert;
    public boolean isFooterAdvert;

    /**
     * Footer flag first, then header flag, as in MatchSummaryItem.
     */
    public MatchSummaryItemV2(boolean isFooterAdvert, boolean isHeaderAdvert) {
        this.isFooterAdvert = isFooterAdvert;
        this.isHeaderAdvert = isHeaderAdvert;
    }
}

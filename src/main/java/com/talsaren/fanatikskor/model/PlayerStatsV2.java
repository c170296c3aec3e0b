/*
 * One player's entry in a statistics list, read from short JSON keys, with player, team and
 * tournament IDs and names. heading and the two ad flags have no SerializedName. The constructor
 * sets only the flags, footer first, so a list can mix ad rows with data rows.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

public class PlayerStatsV2 {
    @SerializedName("pi")
    public Integer playerId;

    @SerializedName("n")
    public Integer num;

    @SerializedName("c")
    public Integer c;

    @SerializedName("mc")
    public Integer mc;

    @SerializedName("a")
    public Double a;

    @SerializedName("ti")
    public Integer tId;

    @SerializedName("pn")
    public String playerName;

    @SerializedName("tn")
    public String teamName;

    public String heading;

    public boolean isFooterAd;

    public boolean isHeaderAd;

    public PlayerStatsV2(boolean isfAd, boolean isHeader) {
        isFooterAd = isfAd;
        isHeaderAd = isHeader;
    }

}

/*
 * Gson-mapped per-match statistics from short JSON keys, mostly as home and away pairs:
 * possession, offsides, corners, fouls, cards and shots, plus result, total goal, half-time and
 * under/over counts.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

public class MatchStatistic {
    @SerializedName("i")
    public String id;

    /**
     * Every value is a boxed Integer, so a key missing from the response leaves null, and
     * arithmetic on it would throw on unboxing.
     */
    @SerializedName("bph")
    public Integer ballPossessionHome;
    @SerializedName("bpa")
    public Integer ballPossessionAway;

    @SerializedName("oh")
    public Integer offsideHome;
    @SerializedName("oa")
    public Integer offsideAway;


    @SerializedName("ch")
    public Integer cornerHome;

    @SerializedName("ca")
    public Integer cornerAway;


    @SerializedName("fh")
    public Integer faulHome;
    @SerializedName("fa")
    public Integer faulAway;

    @SerializedName("yh")
    public Integer yellowHome;
    @SerializedName("ya")
    public Integer yellowAway;

    @SerializedName("rh")
    public Integer redHome;
    @SerializedName("ra")
    public Integer redAway;

    /**
     * sth and sta hold on-target shots, while soth and sota hold off-target shots.
     */
    @SerializedName("sth")
    public Integer shotOnTargetHome;
    @SerializedName("sta")
    public Integer shotOnTargetAway;

    @SerializedName("soth")
    public Integer shotOffTargetHome;
    @SerializedName("sota")
    public Integer shotOffTargetAway;


    /**
     * Result counts come as three values: home, away and draw.
     */
    @SerializedName("mrh")
    public Integer matchResultHome;
    @SerializedName("mra")
    public Integer matchResultAway;
    @SerializedName("mrd")
    public Integer matchResultDraw;


    /**
     * Total goal fields keep their JSON names: tg01, tg23, tg46 and tg7p.
     */
    @SerializedName("tg01")
    public Integer tg01;
    @SerializedName("tg23")
    public Integer tg23;
    @SerializedName("tg46")
    public Integer tg46;
    @SerializedName("tg7p")
    public Integer tg7p;

    @SerializedName("hth")
    public Integer halfTimeHome;
    @SerializedName("hta")
    public Integer halfTimeAway;
    @SerializedName("htd")
    public Integer halfTimeDraw;

    /**
     * uoo and uou keep their JSON names.
     */
    @SerializedName("uoo")
    public Integer uoo;
    @SerializedName("uou")
    public Integer uou;
}

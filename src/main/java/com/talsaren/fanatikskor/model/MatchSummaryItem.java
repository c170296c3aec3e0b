/*
 * Gson-mapped match event: type code and name, minute, team, one or two players, update time,
 * deletion flag and which side it belongs to, plus advert flags for list rows.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class MatchSummaryItem {
    @SerializedName("ID")
    public Integer ID;
    @SerializedName("EventType")
    public Integer EventType;
    @SerializedName("EventTypeName")
    public String EventTypeName;
    @SerializedName("Minute")
    public Integer Minute;
    @SerializedName("MatchID")
    public Integer MatchID;
    @SerializedName("Team")
    public Team team;
    @SerializedName("Player1")
    public Player Player1;
    /**
     * Player2 is the event's second player and is null when its key is absent.
     */
    @SerializedName("Player2")
    public Player Player2;
    @SerializedName("LastUpdateTime")
    public Date LastUpdateTime;
    @SerializedName("IsDeleted")
    public Boolean IsDeleted;
    /**
     * The side is given by two separate nullable flags rather than a single value.
     */
    @SerializedName("IsHomeTeam")
    public Boolean IsHomeTeam;
    @SerializedName("IsAwayTeam")
    public Boolean IsAwayTeam;

    public boolean isHeaderAdvert;
    public boolean isFooterAdvert;

    /**
     * The only constructor, footer flag first, builds advert rows; Gson creates parsed items
     * without calling it.
     */
    public MatchSummaryItem(boolean isFooterAdvert, boolean isHeaderAdvert) {
        this.isFooterAdvert = isFooterAdvert;
        this.isHeaderAdvert = isHeaderAdvert;
    }
}

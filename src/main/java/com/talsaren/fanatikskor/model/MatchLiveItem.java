/*
 * Gson-mapped live commentary entry with a minute, an integer event type code, comment text,
 * update time and a deletion flag, plus header and footer advert flags for list rows.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class MatchLiveItem {
    @SerializedName("ID")
    public Integer ID;
    @SerializedName("MatchID")
    public Integer MatchID;
    @SerializedName("mnt")
    public Integer Minute;
    /**
     * ct arrives as an integer code, not as the EventTypeInfo class declared below.
     */
    @SerializedName("ct")
    public Integer eventTypeInfo;
    @SerializedName("c")
    public String Comment;
    @SerializedName("LastUpdateTime")
    public Date LastUpdateTime;
    @SerializedName("IsDeleted")
    public Boolean IsDeleted;

    public boolean isHeaderAd;
    public boolean isFooterAd;

    /**
     * The only constructor takes footer, then header; with no no-arg constructor, Gson creates
     * parsed instances without calling it.
     */
    public MatchLiveItem(boolean isFooterAd, boolean isHeaderAd) {
        this.isHeaderAd = isHeaderAd;
        this.isFooterAd = isFooterAd;
    }

    /**
     * Inner class describing an event type by ID, code, name and commentary type.
     */
    public class EventTypeInfo {
        @SerializedName("ID")
        public Integer ID;
        @SerializedName("Code")
        public String Code;
        @SerializedName("Name")
        public String Name;
        @SerializedName("LiveCommentaryType")
        public Integer LiveCommentaryType;
    }

}

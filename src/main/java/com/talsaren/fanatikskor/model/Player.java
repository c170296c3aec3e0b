/*
 * Describes one lineup player, filled either from JSON through Gson keys or by converting a
 * V2Player. The nested FormationPositionInfo holds the formation name and X/Y placement. The
 * boolean constructor builds a placeholder row flagged as a header or footer ad instead of a real
 * player.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

public class Player {
    @SerializedName("ID")
    public String ID;

    @SerializedName("FormationPositionInfo")
    public FormationPositionInfo formationPositionInfo;

    @SerializedName("Position")
    public Integer Position;

    @SerializedName("Number")
    public Integer Number;

    @SerializedName("Name")
    public String Name;

    @SerializedName("HasPicture")
    public Boolean HasPicture;

    @SerializedName("ImageUrl")
    public String ImageUrl;

    public PlayerDetail playerDetail;

    public boolean isFooterAd;

    public boolean isHeaderAd;


    /**
     * Copies only the ID, name, number and formation name and X/Y. Position, HasPicture and
     * ImageUrl stay null, as do the formation's ShortName and Position.
     */
    public Player(V2Player player) {
        ID = player.playerId;
        Name = player.playerName;
        Number = player.pln;
        formationPositionInfo = new FormationPositionInfo();

        formationPositionInfo.Name = player.playerFormatitation;
        formationPositionInfo.X = player.x;
        formationPositionInfo.Y = player.y;

    }

    /**
     * Header flag comes first here. Every player field stays null, so only the ad flags mean
     * anything.
     */
    public Player(boolean isHAd, boolean isfAd) {
        isHeaderAd = isHAd;
        isFooterAd = isfAd;
    }

    public class FormationPositionInfo {
        @SerializedName("Name")
        public String Name;

        @SerializedName("ShortName")
        public String ShortName;

        @SerializedName("Position")
        public Integer Position;

        @SerializedName("X")
        public Integer X;

        @SerializedName("Y")
        public Integer Y;

    }
}

/*
 * Compact team record read from short JSON keys, and also Parcelable so it can move between
 * Android components. Constructors build an empty team, an advert placeholder, an ad header or ad
 * item entry, or a team from a name and a numeric string ID. Only managerName, stadium, teamId and
 * teamName go into the parcel, so tag, teamSport and the flags come back at their defaults.
 */
package com.talsaren.fanatikskor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.google.gson.annotations.SerializedName;

public class TeamV2 implements Parcelable {
    @SerializedName("ti")
    public Integer teamId;

    @SerializedName("tn")
    public String teamName;

    public String tag;

    @SerializedName("sta")
    public String stadium;

    @SerializedName("mgr")
    public String managerName;

    public SportType teamSport;

    public boolean isAdvert;

    public boolean hasStaticLogo = false;
    public boolean isAdHeader = false;
    public boolean isAdItem = false;

    public TeamV2() {
    }

    public TeamV2(boolean advert) {
        isAdvert = advert;
    }

    public TeamV2(boolean isAdHeader, boolean isAdItem) {
        this.isAdItem = isAdItem;
        this.isAdHeader = isAdHeader;
    }

    /**
     * Integer.valueOf throws NumberFormatException if teamId is null or is not a decimal integer.
     * For example, "34" gives 34, but "abc" throws.
     */
    public TeamV2(String teamName, String teamId) {
        this.teamName = teamName;
        this.teamId = Integer.valueOf(teamId);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.managerName);
        dest.writeString(this.stadium);
        // writeInt cannot hold null, so a marker byte records whether teamId is present. The
        // Parcel constructor reads that byte before the int, in the same order as written here.
        if (teamId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.teamId);
        }
        dest.writeString(this.teamName);
    }

    public TeamV2(Parcel in) {
        this.managerName = in.readString();
        this.stadium = in.readString();
        if (in.readByte() == 0) {
            teamId = null;
        } else {
            teamId = in.readInt();
        }
        this.teamName = in.readString();
    }

    public static final Creator<TeamV2> CREATOR = new Creator<TeamV2>() {
        @Override
        public TeamV2 createFromParcel(Parcel in) {
            return new TeamV2(in);
        }

        @Override
        public TeamV2[] newArray(int size) {
            return new TeamV2[size];
        }
    };
}

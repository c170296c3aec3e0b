/*
 * Describes a team read from JSON, with its sport code, tournament, country, stadium and manager,
 * plus extra properties that hold its last and next matches. It implements Parcelable so a Team
 * can pass between Android components, but only ID, Name, Sport and HasLogo go into the parcel.
 * teamSport and isAdvert have no SerializedName, and the boolean constructor builds an advert
 * placeholder.
 */
package com.talsaren.fanatikskor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Team implements Parcelable {
    @SerializedName("ID")
    public String ID;

    @SerializedName("Name")
    public String Name;

    @SerializedName("Sport")
    public Integer Sport;

    @SerializedName("HasLogo")
    public Boolean HasLogo;

    @SerializedName("Tournament")
    public Tournament tournament;

    @SerializedName("Country")
    public Country country;

    @SerializedName("Stadium")
    public Stadium stadium;

    @SerializedName("Manager")
    public Manager manager;

    @SerializedName("ExtraProperties")
    public ExtraProperties extraProperties;

    public SportType teamSport;

    public boolean isAdvert;

    public Team(boolean advert) {
        isAdvert = advert;
    }

    public class ExtraProperties {
        @SerializedName("LastMatches")
        public ArrayList<Match> LastMatches;

        @SerializedName("NextMatches")
        public ArrayList<Match> NextMatches;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor's read order exactly. writeValue is used for
     * the boxed Sport and HasLogo so that a null survives the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ID);
        dest.writeString(this.Name);
        dest.writeValue(this.Sport);
        dest.writeValue(this.HasLogo);
    }

    public Team() {
    }

    /**
     * Fields not read here, such as tournament, country, stadium and extraProperties, come back
     * null, and isAdvert comes back false.
     */
    protected Team(Parcel in) {
        this.ID = in.readString();
        this.Name = in.readString();
        this.Sport = (Integer) in.readValue(Integer.class.getClassLoader());
        this.HasLogo = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<Team> CREATOR = new Parcelable.Creator<Team>() {
        @Override
        public Team createFromParcel(Parcel source) {
            return new Team(source);
        }

        @Override
        public Team[] newArray(int size) {
            return new Team[size];
        }
    };

    /**
     * Equality rests on ID alone. For example, two Teams with ID "12" are equal even when their
     * names differ. A Team compared with another whose ID is null is equal only to itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj == this) return true;
        if (!(obj instanceof Team)) return false;
        Team d = (Team) obj;
        return d.ID != null && d.ID.equals(ID);
    }
}

/*
 * Gson-mapped bet group: a named group with an mbs value and its list of individual bets, each
 * with a success flag, name and rate.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BetType {

    /**
     * The only constructor, used to build advert placeholder rows; the Gson-mapped fields stay
     * null here.
     */
    public BetType(boolean isFooterAdvert, boolean isHeaderAdvert) {
        this.isFooterAdvert = isFooterAdvert;
        this.isHeaderAdvert = isHeaderAdvert;
    }

    @SerializedName("mbs")
    public Integer Mbs;
    @SerializedName("gt")
    public String Name;

    @SerializedName("bets")
    public ArrayList<Bet> Bets;

    public boolean isFooterAdvert = false;
    public boolean isHeaderAdvert = false;

    /**
     * Non-static inner class, so a Bet created in code needs an enclosing BetType instance.
     */
    public class Bet {
        @SerializedName("iss")
        public Boolean IsSuccess;
        @SerializedName("name")
        public String Name;
        @SerializedName("rate")
        public Float Rate;
    }
}

/*
 * Wraps a list of per-team statistic records read from the JSON key ts. Each TeamStatisticsModel
 * holds boxed Integer counts under short keys. Any count whose key is missing stays null and must
 * be checked before unboxing.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TeamStatistics {

    @SerializedName("ts")
    public ArrayList<TeamStatisticsModel> teamStatistics;

    /**
     * Every field name here mirrors its JSON key except three: tsid maps id, teamId maps ti, and
     * mrdt maps mrt.
     */
    public class TeamStatisticsModel {
        @SerializedName("id")
        public Integer tsid;

        @SerializedName("ti")
        public Integer teamId;

        @SerializedName("si")
        public Integer si;

        @SerializedName("ts")
        public Integer ts;

        @SerializedName("toi")
        public Integer toi;

        @SerializedName("htw")
        public Integer htw;

        @SerializedName("htd")
        public Integer htd;

        @SerializedName("htl")
        public Integer htl;

        @SerializedName("htt")
        public Integer htt;

        @SerializedName("mrw")
        public Integer mrw;

        @SerializedName("mrd")
        public Integer mrd;

        @SerializedName("mrl")
        public Integer mrl;

        @SerializedName("mrt")
        public Integer mrdt;

        @SerializedName("uou")
        public Integer uou;

        @SerializedName("uoo")
        public Integer uoo;

        @SerializedName("tg01")
        public Integer tg01;

        @SerializedName("tg23")
        public Integer tg23;

        @SerializedName("tg46")
        public Integer tg46;

        @SerializedName("tg7")
        public Integer tg7;
    }
}

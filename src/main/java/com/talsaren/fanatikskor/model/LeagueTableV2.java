/*
 * Gson-mapped row of a standings table keyed by short JSON names: team, season, match counts,
 * goals and points.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

public class LeagueTableV2 {
    @SerializedName("tn")
    public String teamName;
    @SerializedName("sn")
    public String seasonName;
    @SerializedName("gn")
    public String gn;

    @SerializedName("tid")
    public Integer teamId;

    @SerializedName("ply")
    public Integer playedMatch;
    @SerializedName("w")
    public Integer w;
    /**
     * gs, won and lost are private with no accessors here, so outside this class only reflection
     * such as Gson's can reach them.
     */
    @SerializedName("gs")
    private Integer gs;
    @SerializedName("ga")
    public Integer ga;
    @SerializedName("pso")
    public Integer pso;
    @SerializedName("lpso")
    public Integer lpso;
    @SerializedName("won")
    private Integer won;
    @SerializedName("lost")
    private Integer lost;
    @SerializedName("pto")
    public Integer pto;
    @SerializedName("desc")
    public String desc;
    @SerializedName("avg")
    public Integer avg;
    /**
     * The tan key is stored as a string under the name mainLeaague.
     */
    @SerializedName("tan")
    public String mainLeaague;
}

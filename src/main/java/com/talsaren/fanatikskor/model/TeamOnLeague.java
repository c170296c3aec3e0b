/*
 * One standings row pairing a Team with its position, previous position, points, games played, an
 * Integer average and a description, all from JSON.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

public class TeamOnLeague {
    @SerializedName("Team")
    public Team Team;

    @SerializedName("Description")
    public String Description;

    @SerializedName("Position")
    public Integer Position;

    @SerializedName("LastPosition")
    public Integer LastPosition;

    @SerializedName("Points")
    public Integer Points;

    @SerializedName("Played")
    public Integer Played;

    @SerializedName("Average")
    public Integer Average;
}

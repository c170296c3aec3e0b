/*
 * Gson-mapped missing player with id, player and description; the constructor converts a V2Player
 * by copying playerId and pd and wrapping it in a new Player.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

public class MissingPlayer {
    @SerializedName("ID")
    public String ID;

    @SerializedName("Player")
    public Player player;

    @SerializedName("Description")
    public String Description;

    public MissingPlayer(V2Player player) {
        this.ID = player.playerId;
        this.Description = player.pd;
        this.player = new Player(player);
    }
}

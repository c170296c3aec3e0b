/*
 * A followable entry read by Gson that can nest lists of further Favorite entries as teams and
 * leagues, and can also stand for an advert row. Equality rests on Id alone, so a lookup such as
 * List.contains matches any entry with the same Id, whatever its name.
 */
package com.talsaren.fanatikskor.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Favorite {

    @SerializedName("Id")
    public String Id;
    @SerializedName("Name")
    public String Name;
    @SerializedName("Teams")
    public ArrayList<Favorite> teams;
    @SerializedName("Leagues")
    public ArrayList<Favorite> leagues;
    public boolean isFollowing;
    public boolean isAdItem;
    public boolean isAdHeader;

    public Favorite(String name, String id) {
        this.Name = name;
        this.Id = id;
    }

    /**
     * Advert row constructor; it is the only one that creates the teams and leagues lists, so
     * other instances keep them null unless Gson fills them.
     */
    public Favorite(boolean isAdHeader, boolean isAdItem) {
        this.isAdItem = isAdItem;
        this.isAdHeader = isAdHeader;
        leagues = new ArrayList<>();
        teams = new ArrayList<>();
    }

    public Favorite() {
    }

    /**
     * Copies only the match ID, so the result serves mainly as an equals key.
     */
    public Favorite(Match match) {
        this.Id = match.ID;
    }

    public Favorite(MatchV2 matchV2) {
        this.Id = matchV2.i;
    }

    @Override
    public boolean equals(Object o) {

        if (o == null) {
            return false;
        }

        if (o == this) {
            return true;
        }

        if (!(o instanceof Favorite)) {
            return false;
        }

        // Compares only Id: a null Id on the other object gives false, and a null own Id with a
        // non-null other Id also gives false through String.equals.
        return (((Favorite) o).Id != null && ((Favorite) o).Id.equals(this.Id));
    }
}

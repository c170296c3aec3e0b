/*
 * Followable entry without Gson annotations, holding typed team and league lists, a league name, a
 * tag and advert flags; equality rests only on Id.
 */
package com.talsaren.fanatikskor.model;

import java.util.ArrayList;

public class FavoriteV2 {
    public String Id;
    public String Name;
    public ArrayList<TeamV2> teams;
    public ArrayList<TournamentV2> leagues;
    public boolean isFollowing;
    public String leagueName;
    public String tag;
    public boolean isAdItem;
    public boolean isAdHeader;

    public FavoriteV2(String name, String id) {
        this.Name = name;
        this.Id = id;
    }

    /**
     * Advert row constructor, and the only one that allocates both lists.
     */
    public FavoriteV2(boolean isAdHeader, boolean isAdItem) {
        this.isAdItem = isAdItem;
        this.isAdHeader = isAdHeader;
        leagues = new ArrayList<>();
        teams = new ArrayList<>();
    }

    public FavoriteV2() {
    }

    public FavoriteV2(Match match) {
        this.Id = match.ID;
    }

    /**
     * Takes the id from the match's i field; all other fields stay at their defaults.
     */
    public FavoriteV2(MatchV2 matchV2) {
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

        if (!(o instanceof FavoriteV2)) {
            return false;
        }

        // Two entries with the same non-null Id are equal whatever their names; an entry with a
        // null Id equals only itself.
        return (((FavoriteV2) o).Id != null && ((FavoriteV2) o).Id.equals(this.Id));
    }
}

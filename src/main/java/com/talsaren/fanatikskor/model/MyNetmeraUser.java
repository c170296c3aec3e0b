/*
 * Extends the Netmera user profile with four lists of string IDs, each serialized by Gson under
 * its own short key. Each setter replaces its whole field rather than adding to it, and wraps the
 * given list, which may be null, in Netmera's Optional type.
 */
package com.talsaren.fanatikskor.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.netmera.NetmeraUser;
import com.netmera.internal.Optional;

import java.util.List;

public class MyNetmeraUser extends NetmeraUser {

    @SerializedName("pcc")
    private Optional<List<String>> bookmarked;

    @SerializedName("pcd")
    private Optional<List<String>> bookmarkedLeagues;

    @SerializedName("pcb")
    private Optional<List<String>> bookmarkedMatches;

    @SerializedName("pca")
    private Optional<List<String>> bookmarkedTeams;


    public void setBookmarkedLeagues(@Nullable List<String> tournamentIds) {
        bookmarkedLeagues = Optional.fromNullable(tournamentIds);
    }

    /**
     * This takes match IDs like setBookmarkedMatches but writes a different field under a
     * different key, so the two lists are independent of each other.
     */
    public void setBookmarked(@Nullable List<String> matchIds) {
        bookmarked = Optional.fromNullable(matchIds);
    }

    public void setBookmarkedMatches(@Nullable List<String> matchIds) {
        bookmarkedMatches = Optional.fromNullable(matchIds);
    }

    public void setBookmarkedTeams(@Nullable List<String> teamIds) {
        bookmarkedTeams = Optional.fromNullable(teamIds);
    }
}

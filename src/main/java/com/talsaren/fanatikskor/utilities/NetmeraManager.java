/*
 * Keeps a static list of favorite tags, each typed "match", "league" or "team", and sends it to
 * Netmera as user attributes. addTag and removeTag edit the list, then call updateNetmeraUser,
 * which rebuilds the per-type lists and their combined list. updateUserId sends identity fields
 * separately. setAllSportsFavorites must supply a list before addTag or removeTag run, since both
 * call methods on it directly.
 */
package com.talsaren.fanatikskor.utilities;

import android.util.Log;

import com.talsaren.fanatikskor.model.AllSportsFavorites;
import com.talsaren.fanatikskor.model.MyNetmeraUser;
import com.talsaren.fanatikskor.model.User;
import com.netmera.Netmera;
import com.netmera.NetmeraUser;

import java.util.ArrayList;
import java.util.List;

public class NetmeraManager {
    /**
     * Stored by reference, so edits made through the getter or by the setter's caller are seen on
     * both sides.
     */
    private static ArrayList<AllSportsFavorites> allSportsFavorites;

    /**
     * Each per-type list is null when no entry of that type exists. The combined list is never
     * null.
     */
    public static void updateNetmeraUser() {
        MyNetmeraUser myUser = new MyNetmeraUser();

        myUser.setBookmarkedMatches(bookmarkedMatchesAsString());
        myUser.setBookmarkedLeagues(bookmarkedLeaguesAsString());
        myUser.setBookmarkedTeams(bookmarkedTeamsAsString());
        myUser.setBookmarked(bookmarked());

        Netmera.updateUser(myUser);
    }

    /**
     * Only non-null fields are set on the NetmeraUser. appUser itself must not be null.
     */
    public static void updateUserId(User appUser) {
        NetmeraUser netmeraUser = new NetmeraUser();

        if(appUser.id != null) {
            netmeraUser.setUserId(appUser.id);
        }
        if(appUser.email != null) {
            netmeraUser.setEmail(appUser.email);
        }
        if(appUser.name != null) {
            netmeraUser.setName(appUser.name);
        }
        if(appUser.surname != null) {
            netmeraUser.setSurname(appUser.surname);
        }

        Netmera.updateUser(netmeraUser);
    }

    /**
     * Example: entries match "m1", league "l1" and match "m2" give ["m1", "m2"]. No match entries,
     * or a null or empty list, give null.
     */
    public static List<String> bookmarkedMatchesAsString() {
        List<String> bookmarkedMatches = new ArrayList<>();
        List<String> bookmarkMatchesAsString = null;
        if (getAllSportsFavorites() != null && getAllSportsFavorites().size() > 0) {
            for (int i = 0; i < getAllSportsFavorites().size(); i++) {
                if (getAllSportsFavorites().get(i).getType().equals("match")) {
                    bookmarkedMatches.add(getAllSportsFavorites().get(i).getTag());
                }
            }

            if (bookmarkedMatches.size() != 0) {
                bookmarkMatchesAsString = bookmarkedMatches;
            }
        }

        return bookmarkMatchesAsString;
    }

    public static List<String> bookmarkedLeaguesAsString() {
        List<String> bookmarkedLeagues = new ArrayList<>();
        List<String> bookmarkedLeaguesAsString = null;
        if (getAllSportsFavorites() != null && getAllSportsFavorites().size() > 0) {
            for (int i = 0; i < getAllSportsFavorites().size(); i++) {
                if (getAllSportsFavorites().get(i).getType().equals("league")) {
                    bookmarkedLeagues.add(getAllSportsFavorites().get(i).getTag());
                }
            }

            if (bookmarkedLeagues.size() != 0) {
                bookmarkedLeaguesAsString = bookmarkedLeagues;
            }
        }

        return bookmarkedLeaguesAsString;
    }

    public static List<String> bookmarkedTeamsAsString() {
        List<String> bookmarkedTeams = new ArrayList<>();
        List<String> bookmarkedTeamsAsString = null;
        if (getAllSportsFavorites() != null && getAllSportsFavorites().size() > 0) {
            for (int i = 0; i < getAllSportsFavorites().size(); i++) {
                if (getAllSportsFavorites().get(i).getType().equals("team")) {
                    bookmarkedTeams.add(getAllSportsFavorites().get(i).getTag());
                }
            }

            if (bookmarkedTeams.size() != 0) {
                bookmarkedTeamsAsString = bookmarkedTeams;
            }
        }

        return bookmarkedTeamsAsString;
    }

    /**
     * Combines leagues, then matches, then teams. A null per-type list is skipped.
     */
    public static List<String> bookmarked() {
        List<String> bookmarked = new ArrayList<>();

            if(bookmarkedLeaguesAsString() != null) {
                bookmarked.addAll(bookmarkedLeaguesAsString());
            }
            if(bookmarkedMatchesAsString() != null) {
                bookmarked.addAll(bookmarkedMatchesAsString());
            }
            if(bookmarkedTeamsAsString() != null) {
                bookmarked.addAll(bookmarkedTeamsAsString());
            }

        return bookmarked;
    }

    public static ArrayList<AllSportsFavorites> getAllSportsFavorites() {
        return allSportsFavorites;
    }

    public static void setAllSportsFavorites(ArrayList<AllSportsFavorites> allSportsFavorites) {
        NetmeraManager.allSportsFavorites = allSportsFavorites;
    }

    /**
     * Appends without a duplicate check. removeTag deletes every entry with the tag, so duplicates
     * go away together.
     */
    public static void addTag(String type, String tag){
        AllSportsFavorites favorite = new AllSportsFavorites();
        favorite.setTag(tag);
        favorite.setType(type);
        getAllSportsFavorites().add(favorite);

        updateNetmeraUser();
        Log.e("Netmera", favorite.getTag());
    }

    public static void removeTag(String tag) {
        for(int i = 0; i< getAllSportsFavorites().size(); i++) {
            if(getAllSportsFavorites().get(i).getTag().equals(tag)) {
                getAllSportsFavorites().remove(i);
                // Stepping back re-checks the slot that the removal shifted the next entry into.
                // For example, equal tags at 2 and 3 are both removed.
                i--;
            }
        }
        Log.e("Netmera", tag);
        updateNetmeraUser();
    }

}

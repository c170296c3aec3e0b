/*
 * Holds favorite teams and leagues in static lists and answers whether a match, team or league is
 * a favorite. setFavoriteLeaguesV2 and setFavoriteTeamsV2 rebuild allLeagues and allTeams from
 * server tags and per-country lists. The is-favorite checks scan only groups flagged isFollowing.
 * The add and remove methods edit the followed group at index 1, and each one mirrors the change
 * into NetmeraManager's tag list. Favorite matches are read from AppCache, not from these fields.
 */
package com.talsaren.fanatikskor.utilities;

import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.talsaren.fanatikskor.model.AllSportsFavorites;
import com.talsaren.fanatikskor.model.FavoriteV2;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.model.TeamV2;
import com.talsaren.fanatikskor.model.TournamentV2;
import com.talsaren.fanatikskor.service.response.AllTeamsResponseV2;
import com.talsaren.fanatikskor.service.response.TagResponse;
import com.talsaren.fanatikskor.service.response.TournamentsResponseV2;

import java.util.ArrayList;

public class FavoriteHelper {
    public static ArrayList<TournamentV2> leagues;
    /**
     * Null until setFavoriteTeamsV2 runs with a non-null tag list. After that it uses the index
     * layout described on setFavoriteLeaguesV2.
     */
    public static ArrayList<FavoriteV2> allTeams;
    /**
     * Null until setFavoriteLeaguesV2 runs with a non-null tag list.
     */
    public static ArrayList<FavoriteV2> allLeagues;
    public static TournamentV2 tournamentV2;
    public static ArrayList<AllSportsFavorites> allSportsFavorites;
    public static boolean isFavsMatchShowing;

    /**
     * Filters rather than reorders. Each tournament is copied with only its countryID, name, id
     * and the matches that are favorites or involve a followed team. Copies with no such match are
     * dropped, and tournament order is kept. Example: a tournament with three matches, one of
     * whose home team is followed, yields a copy with one match. Null or empty input gives an
     * empty list, and the input is not modified.
     */
    public static ArrayList<TournamentV2> sortLiveScoresDependsOnFavs(ArrayList<TournamentV2> tournaments) {
        ArrayList<TournamentV2> result = new ArrayList<>();
        if(tournaments != null && tournaments.size() > 0) {
            for (TournamentV2 tournament : tournaments) {
                boolean isAdded = false;
                TournamentV2 newTournament = new TournamentV2();
                newTournament.matches = new ArrayList<>();
                newTournament.countryID = tournament.countryID;
                newTournament.tournamentName = tournament.tournamentName;
                newTournament.tournamentID = tournament.tournamentID;

                for (MatchV2 match : tournament.matches) {
                    if (isFavoriteMatch(match)) {
                        newTournament.matches.add(match);
                        isAdded = true;
                    } else if (match.homeTeamName2 != null && match.awayTeamName2 != null) {
                        if (isFavoriteTeamV2(new TeamV2(match.homeTeamName2, match.homeTeamId)) || (isFavoriteTeamV2(new TeamV2(match.awayTeamName2, match.awayTeamId)))) {
                            newTournament.matches.add(match);
                            isAdded = true;
                        }
                    }
                }

                if (isAdded) {
                    result.add(newTournament);
                }
            }
        }
        return result;
    }

    /**
     * Applies the same rule to a flat list of matches, but checks the homeTeamName and
     * awayTeamName fields.
     */
    public static ArrayList<MatchV2> getFavouriteMatchInFiltered(ArrayList<MatchV2> tournaments) {
        ArrayList<MatchV2> result = new ArrayList<>();

        for (MatchV2 match : tournaments) {
            if (isFavoriteMatch(match)) {
                result.add(match);
            }
            else {
                if (match.homeTeamName != null && match.awayTeamName != null) {
                    if (isFavoriteTeamV2(new TeamV2(match.homeTeamName, match.homeTeamId)) || (isFavoriteTeamV2(new TeamV2(match.awayTeamName, match.awayTeamId)))) {
                        result.add(match);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Scans AppCache's favoriteMatches for an Id equal to the match's i. It is false when that
     * list is null or the match id is null.
     */
    public static boolean isFavoriteMatch(MatchV2 match) {
        boolean result = false;

        if (AppCache.getCache().favoriteMatches != null) {
            for (FavoriteV2 fav : AppCache.getCache().favoriteMatches) {
                if(match.i != null) {
                    if (fav.Id.equals(match.i)) {
                        result = true;
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Returns the first cached favorite with the same Id, or null. A null match id finds nothing,
     * because equals(null) is false.
     */
    public static FavoriteV2 getFavoriteMatch(MatchV2 match) {
        FavoriteV2 Fav = null;

        if (AppCache.getCache().favoriteMatches != null) {
            for (FavoriteV2 matchFavShow : AppCache.getCache().favoriteMatches) {
                if (matchFavShow.Id.equals(match.i)) {
                    Fav = matchFavShow;
                    break;
                }
            }
        }

        return Fav;
    }

    /**
     * With a non-null taglist, the result is: index 0 a placeholder FavoriteV2(true, false), index
     * 1 the followed group (only if the current sport has tagged leagues), then one group per
     * country. addFavoriteLeague and removeFavoriteLeague rely on this index layout. With a null
     * taglist nothing changes; a null countriesList adds no country groups.
     */
    public static void setFavoriteLeaguesV2(ArrayList<TagResponse.TagResult> taglist, ArrayList<TournamentsResponseV2.TournamentListResult> countriesList) {
        if (taglist != null) {
            AppSettings instance = AppSettings.getSettings();
            // The sport is read once. Each tag below is kept only when its sport code equals the
            // code this loop pairs with that sport's name. Tags for other sports, or any other
            // current sport name, add nothing to the followed group.
            SportType sportType = instance.currentSport;

            allLeagues = new ArrayList<>();
            FavoriteV2 fav = new FavoriteV2();
            fav.leagues = new ArrayList<TournamentV2>();

            for(int i=0; i<taglist.size(); i++) {
                if(sportType.getSportName().equalsIgnoreCase("Futbol") && taglist.get(i).sporType.intValue() == 1) {
                    readFavsForLeagues(taglist, i, fav);
                }
                if(sportType.getSportName().equalsIgnoreCase("Basketbol") && taglist.get(i).sporType.intValue() == 23) {
                    readFavsForLeagues(taglist, i, fav);
                }
                if(sportType.getSportName().equalsIgnoreCase("Voleybol") && taglist.get(i).sporType.intValue() == 51) {
                    readFavsForLeagues(taglist, i, fav);
                }
                if(sportType.getSportName().equalsIgnoreCase("Hentbol") && taglist.get(i).sporType.intValue() == 7) {
                    readFavsForLeagues(taglist, i,fav);
                }
            }
            // The followed group is added only when non-empty, so after the insert below, index 1
            // holds either the followed group or the first country.
            if (fav.leagues != null && fav.leagues.size() > 0) {
                fav.Name = "Takip Ettiklerim";
                fav.isFollowing = true;

                allLeagues.add(fav);
            }

            if(countriesList != null) {
                for (int i = 0; i < countriesList.size(); i++) {
                    FavoriteV2 newFavori = new FavoriteV2();
                    newFavori.Id = String.valueOf(countriesList.get(i).countryId);
                    newFavori.Name = countriesList.get(i).countryName;
                    newFavori.leagues = countriesList.get(i).tournamentV2s;
                    newFavori.isFollowing = false;
                    allLeagues.add(newFavori);
                }
            }

            // The placeholder is inserted last, at index 0, which shifts the followed group to
            // index 1.
            allLeagues.add(0, new FavoriteV2(true, false));
        }
    }

    /**
     * Builds allTeams with the same layout as allLeagues: placeholder, optional followed group,
     * then one group per country. The current sport is read again for each check.
     */
    public static void setFavoriteTeamsV2(ArrayList<TagResponse.TagResult> taglist, ArrayList<AllTeamsResponseV2.TeamListResult> countriesList) {
        if (taglist != null) {
            allTeams = new ArrayList<>();
            FavoriteV2 fav = new FavoriteV2();
            fav.teams = new ArrayList<TeamV2>();

            for(int i=0; i<taglist.size(); i++) {
                if(AppSettings.getSettings().currentSport.getSportName().equalsIgnoreCase("Futbol") && taglist.get(i).sporType.intValue() == 1) {
                    readFavsForTeams(taglist, i, fav);
                }
                if(AppSettings.getSettings().currentSport.getSportName().equalsIgnoreCase("Basketbol") && taglist.get(i).sporType.intValue() == 23) {
                    readFavsForTeams(taglist, i, fav);
                }
                if(AppSettings.getSettings().currentSport.getSportName().equalsIgnoreCase("Voleybol") && taglist.get(i).sporType.intValue() == 51) {
                    readFavsForTeams(taglist, i, fav);
                }
                if(AppSettings.getSettings().currentSport.getSportName().equalsIgnoreCase("Hentbol") && taglist.get(i).sporType.intValue() == 7) {
                    readFavsForTeams(taglist, i, fav);
                }
            }
            if (fav.teams != null && fav.teams.size() > 0) {
                fav.Name = "Takip Ettiklerim";
                fav.isFollowing = true;

                allTeams.add(fav);
            }

            if(countriesList != null) {
                for (int i = 0; i < countriesList.size(); i++) {
                    FavoriteV2 newFavori = new FavoriteV2();
                    newFavori.Id = String.valueOf(countriesList.get(i).countryId);
                    newFavori.Name = countriesList.get(i).countryName;
                    newFavori.teams = countriesList.get(i).teamV2s;
                    newFavori.isFollowing = false;
                    allTeams.add(newFavori);
                }
            }

            allTeams.add(0, new FavoriteV2(true, false));
        }
    }

    /**
     * A league counts only when both its name (ignoring case) and its tournamentID match an entry
     * in a followed group. A null league, or one with a null name, gives false.
     */
    public static boolean isFavoriteLeague(TournamentV2 league) {
        boolean result = false;
        if (allLeagues != null) {
            for (FavoriteV2 fav : allLeagues) {
                if (fav.isFollowing) {
                    for (int i = 0; i < fav.leagues.size(); i++) {
                        if(league != null) {
                            if (league.tournamentName != null && league.tournamentName.equalsIgnoreCase(fav.leagues.get(i).tournamentName)) {
                                if (fav.leagues.get(i).tournamentID.equals(league.tournamentID)) {
                                    result = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (result) {
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * A team counts only when both its name (ignoring case) and its teamId, compared with equals,
     * match an entry in a followed group. A team with a null name is never a favorite, even if its
     * id matches.
     */
    public static boolean isFavoriteTeamV2(TeamV2 team) {
        boolean result = false;
        if (allTeams != null) {
            for (FavoriteV2 fav : allTeams) {
                if (fav.isFollowing && fav.teams != null) {
                    for (int i = 0; i < fav.teams.size(); i++) {
                        if(team != null) {
                            if (team.teamName != null && team.teamName.equalsIgnoreCase(fav.teams.get(i).teamName)) {
                                if (fav.teams.get(i).teamId.equals(team.teamId)) {
                                    result = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (result) {
                        break;
                    }
                }
            }
        }
        return result;
    }

    public static void addFavoriteLeague(final TournamentV2 favoriteLeague) {

        // The tag is the lowercased sport name, "_lig_" and the id. For example, sport name
        // "Futbol" and id "7" give "futbol_lig_7".
        favoriteLeague.tag = AppSettings.getSettings().currentSport.getSportName().toLowerCase() + "_lig_" + favoriteLeague.tournamentID;

        // With the layout present, the league joins the followed group at index 1, or a new
        // followed group is inserted there. Otherwise the tags are requested from AppCache with
        // type 0, and this method is called again from the callback.
        if(allLeagues != null && allLeagues.size() >= 2) {
            if (allLeagues.get(1).isFollowing) {
                allLeagues.get(1).leagues.add(favoriteLeague);
            } else {
                FavoriteV2 newFavori = new FavoriteV2();
                newFavori.Name = "Takip Ettiklerim";
                newFavori.isFollowing = true;
                newFavori.leagues = new ArrayList<TournamentV2>();
                newFavori.leagues.add(favoriteLeague);
                allLeagues.add(1, newFavori);
            }
        }
        else {
            AppCache.getCache().getTagsForFavorite(new AppCache.FavoriteListReceivedCallBackV2() {
                @Override
                public void onFavoriteListReceivedV2(ArrayList<FavoriteV2> favoriteV2List) {
                    addFavoriteLeague(favoriteLeague);
                }
            }, 0);
        }

        // The Netmera tag is added on both branches.
        NetmeraManager.addTag("league", (AppSettings.getSettings().currentSport.getSportName().toLowerCase() + "_lig_" + favoriteLeague.tournamentID));
    }

    /**
     * Expects allLeagues to hold at least two entries.
     */
    public static void removeFavoriteLeague(TournamentV2 favoriteLeague){
        if(allLeagues.get(1).isFollowing) {
            // A group holding a single league is dropped whole, so index 1 never keeps an empty
            // followed group.
            if (allLeagues.get(1).leagues.size() == 1) {
                allLeagues.remove(1);
            }
            else {
                // Callers pass other instances of the same league, so it is found by its id.
                for (int i = 0; i < allLeagues.get(1).leagues.size(); i++) {
                    if (favoriteLeague.tournamentID.equals(allLeagues.get(1).leagues.get(i).tournamentID)) {
                        allLeagues.get(1).leagues.remove(i);
                        break;
                    }
                }
            }
        }

        // The Netmera tag is removed whether or not the league was found in the group.
        NetmeraManager.removeTag(AppSettings.getSettings().currentSport.getSportName().toLowerCase() + "_lig_" + favoriteLeague.tournamentID);
    }

    public static void addFavoriteTeam(final TeamV2 favoriteTeam) {

        // Tag format is the lowercased sport name, "_takim_" and the team id.
        favoriteTeam.tag = AppSettings.getSettings().currentSport.getSportName().toLowerCase() + "_takim_" + favoriteTeam.teamId;

        // Same layout logic as addFavoriteLeague, with AppCache type 1 for teams.
        if(allTeams != null && allTeams.size() >= 2) {
            if (allTeams.get(1).isFollowing) {
                allTeams.get(1).teams.add(favoriteTeam);
            } else {
                FavoriteV2 newFavori = new FavoriteV2();
                newFavori.Name = "Takip Ettiklerim";
                newFavori.isFollowing = true;
                newFavori.teams = new ArrayList<TeamV2>();
                newFavori.teams.add(favoriteTeam);
                allTeams.add(1, newFavori);
            }
        }
        else {
            AppCache.getCache().getTagsForFavorite(new AppCache.FavoriteListReceivedCallBackV2() {
                @Override
                public void onFavoriteListReceivedV2(ArrayList<FavoriteV2> favoriteV2List) {
                    addFavoriteTeam(favoriteTeam);
                }
            }, 1);
        }

        NetmeraManager.addTag("team", (AppSettings.getSettings().currentSport.getSportName().toLowerCase() + "_takim_" + favoriteTeam.teamId));
    }

    /**
     * Expects allTeams to hold at least two entries. Removal is by teamId, and a single-team group
     * is dropped whole.
     */
    public static void removeFavoriteTeam(TeamV2 favoriteTeam){
        if(allTeams.get(1).isFollowing) {
            if (allTeams.get(1).teams.size() == 1) {
                allTeams.remove(1);
            }
            else {
                for (int i = 0; i < allTeams.get(1).teams.size(); i++) {
                    if (favoriteTeam.teamId.equals(allTeams.get(1).teams.get(i).teamId)) {
                        allTeams.get(1).teams.remove(i);
                        break;
                    }
                }
            }
        }
        NetmeraManager.removeTag(AppSettings.getSettings().currentSport.getSportName().toLowerCase() + "_takim_" + favoriteTeam.teamId);
    }

    public static ArrayList<FavoriteV2> getFavoriteLeagues() {
        return allLeagues;
    }

    public static ArrayList<FavoriteV2> getFavoriteTeams() {
        return allTeams;
    }

    /**
     * Copies the name, id and tag of tag i into fav.teams, which the caller must have created.
     */
    public static void readFavsForTeams(ArrayList<TagResponse.TagResult> taglist, int i, FavoriteV2 fav) {
        TeamV2 myPrefTeams = new TeamV2();
        myPrefTeams.teamName = taglist.get(i).name;
        myPrefTeams.teamId = taglist.get(i).id;
        myPrefTeams.tag = taglist.get(i).tag;
        fav.teams.add(myPrefTeams);
    }

    public static void readFavsForLeagues(ArrayList<TagResponse.TagResult> taglist, int i, FavoriteV2 fav) {
        TournamentV2 tournament = new TournamentV2();
        tournament.tournamentName = taglist.get(i).name;
        // The numeric tag id is turned into a string, because tournament ids are strings.
        tournament.tournamentID = taglist.get(i).id.toString();
        // The tag is copied only when present, so a null tag leaves the new TournamentV2's own
        // value.
        if (taglist.get(i).tag != null) {
            tournament.tag = taglist.get(i).tag;
        }
        fav.leagues.add(tournament);
    }
}

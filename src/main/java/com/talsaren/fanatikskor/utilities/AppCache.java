/*
 * Process-wide singleton that loads the user's followed leagues, teams and matches from the tag
 * endpoint, and fetches match lists per sport and day. getTagsForFavorite chains two asynchronous
 * calls (summary list, then tags) for leagues and teams, or makes one tags call for matches, hands
 * the split results to FavoriteHelper and then fires the callback. Both match-list getters first
 * need favoriteMatches to be non-null; when it is null they load favorites with type 2 and call
 * themselves again from the callback. Grouped tournament lists are cached in memory, keyed by
 * sport value and display-formatted date, and a parallel map records when each entry was stored.
 */
package com.talsaren.fanatikskor.utilities;

import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.talsaren.fanatikskor.model.AllSportsFavorites;
import com.talsaren.fanatikskor.model.Favorite;
import com.talsaren.fanatikskor.model.FavoriteV2;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.model.TournamentV2;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.SuccessCallback;
import com.talsaren.fanatikskor.service.response.AllTeamsResponseV2;
import com.talsaren.fanatikskor.service.response.FilteredMatchResponse;
import com.talsaren.fanatikskor.service.response.GroupedMatchResponse;
import com.talsaren.fanatikskor.service.response.TagResponse;
import com.talsaren.fanatikskor.service.response.TournamentsResponseV2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class AppCache {

    /**
     * Created on the first getCache call, without any locking.
     */
    private static AppCache appCache;
    /**
     * The outer key is SportType.getValue(), the inner key is the date in Utils display format,
     * and the value is the tournament list last fetched for that day.
     */
    private HashMap<String, HashMap<String, ArrayList<TournamentV2>>> tournamentsCache;
    /**
     * Same two-level keys as tournamentsCache, holding the time each entry was stored; addToCache
     * always writes both maps together.
     */
    private HashMap<String, HashMap<String, Date>> tournamentsCacheDates;

    /**
     * Null until a type-2 favorites load starts; the match-list getters treat null as "favorites
     * not loaded yet".
     */
    public ArrayList<FavoriteV2> favoriteMatches;

    private boolean isTeam;
    /**
     * Set to true in the league path when a League tag is seen, and never reset in this class.
     */
    private boolean isLeague;


    /**
     * Both cache maps are built here on first use, so the private cache methods can assume they
     * exist.
     */
    public static AppCache getCache() {
        if (appCache == null) {
            appCache = new AppCache();
            appCache.tournamentsCache = new HashMap<>();
            appCache.tournamentsCacheDates = new HashMap<>();
        }
        return appCache;
    }


    /**
     * favoriteType selects what is loaded: 0 loads favorite leagues, 1 loads favorite teams, and
     * any other value loads favorite matches plus teams. callBack may be null.
     */
    public void getTagsForFavorite(final FavoriteListReceivedCallBackV2 callBack, final int favoriteType) {

        // Fresh lists on each call keep results from separate calls apart; the anonymous callbacks
        // capture them as finals.
        final ArrayList<TagResponse.TagResult> tagResults = new ArrayList<>();
        final ArrayList<TagResponse.TagResult> tagResultsForTeam = new ArrayList<>();
        final ArrayList teamsResults = new ArrayList<>();
        final ArrayList tournamentResult = new ArrayList<>();

        if (favoriteType == 0) {
            // League path: fetch the summary tournaments for the current sport, and only after
            // they arrive request the tags, so the two lists can be paired.
            ServiceConnector.canliSkorAPI.getSummaryTournaments(AppSettings.getSettings().currentSport.getValue()).enqueue(new SuccessCallback<TournamentsResponseV2>() {
                @Override
                public void onSuccess(TournamentsResponseV2 response) {
                    // Captured as a final so the nested tags callback can pass it to
                    // FavoriteHelper.
                    final ArrayList finalTournamentListResult = response.tournamentListResults;
                    ServiceConnector.baseAPI.getTags().enqueue(new SuccessCallback<TagResponse>() {
                        @Override
                        public void onSuccess(TagResponse response) {

                            // Only League tags are kept; the comparison ignores case, and a null
                            // followType would throw a NullPointerException.
                            for (TagResponse.TagResult item : response.result) {
                                if (item.followType.equalsIgnoreCase("Match")) {
                                } else if (item.followType.equalsIgnoreCase("League")) {
                                    isLeague = true;
                                    tagResults.add(item);
                                } else if (item.followType.equalsIgnoreCase("Team")) {
                                }
                            }

                            // FavoriteHelper keeps the matched leagues, and the callback reads
                            // them back through getFavoriteLeagues.
                            FavoriteHelper.setFavoriteLeaguesV2(tagResults, finalTournamentListResult);
                            if (callBack != null)
                                callBack.onFavoriteListReceivedV2(FavoriteHelper.getFavoriteLeagues());
                        }
                    });
                }
            });

        } else if (favoriteType == 1) {
            // Team path mirrors the league path, using the summary teams and the Team tags.
            ServiceConnector.canliSkorAPI.getSummaryTeams(AppSettings.getSettings().currentSport.getValue()).enqueue(new SuccessCallback<AllTeamsResponseV2>() {
                @Override
                public void onSuccess(AllTeamsResponseV2 response) {
                    final ArrayList finalTeamListResult = response.teamListResults;
                    ServiceConnector.baseAPI.getTags().enqueue(new SuccessCallback<TagResponse>() {
                        @Override
                        public void onSuccess(TagResponse response) {

                            for (TagResponse.TagResult item : response.result) {
                                if (item.followType.equalsIgnoreCase("Match")) {
                                } else if (item.followType.equalsIgnoreCase("League")) {
                                } else if (item.followType.equalsIgnoreCase("Team")) {
                                    tagResultsForTeam.add(item);
                                }
                            }

                            // The callback receives what FavoriteHelper stored, read back through
                            // getFavoriteTeams.
                            FavoriteHelper.setFavoriteTeamsV2(tagResultsForTeam, finalTeamListResult);
                            if (callBack != null)
                                callBack.onFavoriteListReceivedV2(FavoriteHelper.getFavoriteTeams());
                        }
                    });
                }
            });

        } else {
            // Assigned before the request is sent, so favoriteMatches is non-null from here on
            // even if the tags never arrive, and a getter called meanwhile sees the empty list.
            favoriteMatches = new ArrayList<>();
            // Holds one entry per tag of every type, for NetmeraManager.
            final ArrayList<AllSportsFavorites> allSportsFavorites = new ArrayList<>();
            ServiceConnector.baseAPI.getTags().enqueue(new SuccessCallback<TagResponse>() {
                @Override
                public void onSuccess(TagResponse response) {

                    for (TagResponse.TagResult item : response.result) {
                        AllSportsFavorites f = new AllSportsFavorites();
                        f.setTag(item.tag);
                        // For example, a followType of Team is stored as team.
                        f.setType(item.followType.toLowerCase());
                        allSportsFavorites.add(f);

                        if (item.followType.equalsIgnoreCase("Match")) {
                            FavoriteV2 favorite = new FavoriteV2();
                            // item.id must be non-null, since toString is called on it to form the
                            // string Id.
                            favorite.Id = item.id.toString();
                            favorite.Name = item.name;
                            favorite.isFollowing = true;
                            favorite.tag = item.tag;

                            favoriteMatches.add(favorite);
                        } else if (item.followType.equalsIgnoreCase("League")) {

                        } else if (item.followType.equalsIgnoreCase("Team")) {
                            tagResultsForTeam.add(item);
                        }
                    }

                    // No team list is passed here, unlike the favoriteType 1 path.
                    FavoriteHelper.setFavoriteTeamsV2(tagResultsForTeam,null);
                    NetmeraManager.setAllSportsFavorites(allSportsFavorites);

                    // The callback runs once, with the matches; the teams are in FavoriteHelper.
                    if (callBack != null) {
                        callBack.onFavoriteListReceivedV2(favoriteMatches);
                    }
                }
            });
        }
    }

    public void getMatchListForSport(final SportType sportType, final Date date, final MatchListReceivedCallback matchListReceivedCallback) {
        // Favorite matches are loaded first, then the request is retried
        if (favoriteMatches == null) {
            getTagsForFavorite(new FavoriteListReceivedCallBackV2() {
                @Override
                public void onFavoriteListReceivedV2(ArrayList<FavoriteV2> favoriteLeagues) {
                    // When this runs, favoriteMatches is already non-null, so the retry passes the
                    // check instead of looping.
                    getMatchListForSport(sportType, date, matchListReceivedCallback);
                }
            },2);
            return;
        }

        // Cache hits answer synchronously; misses answer later on the network callback.
        if (shouldReturnFromCache(sportType, date)) {
            returnFromCache(sportType, date, matchListReceivedCallback);
            return;
        }
        // The request sends the date in Utils request format, while the cache is keyed by display
        // format.
        ServiceConnector.canliSkorAPI.getMatchListV2(sportType.getValue(), Utils.convertoToRequestParameterFormat(date)).enqueue(new SuccessCallback<GroupedMatchResponse>() {
            @Override
            public void onSuccess(GroupedMatchResponse groupedMatchResponse) {
                // A null body is dropped, and the callback is then never called.
                if (groupedMatchResponse != null) {
                    // The new list is stored before the callback fires, so it also replaces any
                    // stale entry for that day.
                    addToCache(sportType, date, groupedMatchResponse.results);
                    matchListReceivedCallback.onMatchListReceived(groupedMatchResponse.results);
                }
            }
        });
    }

    /**
     * Filtered variant: the same favorites gate, but no cache, and the current order setting from
     * AppSettings is sent with the request.
     */
    public void getMatchListForSportByFilter(final SportType sportType, final Date date, final MatchListReceivedCallbackByFilter matchListReceivedCallback) {
        // Favorite matches are loaded first, then the request is retried
        if (favoriteMatches == null) {
            getTagsForFavorite(new FavoriteListReceivedCallBackV2() {
                @Override
                public void onFavoriteListReceivedV2(ArrayList<FavoriteV2> favoriteLeagues) {
                    getMatchListForSportByFilter(sportType, date, matchListReceivedCallback);
                }
            },2);
            return;
        }
        else
        {
            ServiceConnector.canliSkorAPI.getMatchListV2ByFilter(sportType.getValue(), Utils.convertoToRequestParameterFormat(date),AppSettings.getSettings().currentOrder.getValueToSendService()).enqueue(new SuccessCallback<FilteredMatchResponse>() {
                @Override
                public void onSuccess(FilteredMatchResponse response) {
                    matchListReceivedCallback.onMatchListReceived(response.matches);
                }
            });
        }
    }

    /**
     * True only when both maps hold the sport and the day, the day is not today, and the entry is
     * at most 300000 ms (five minutes) old. Example: stored at 10:00 for yesterday, asked at
     * 10:04, it returns true; asked at 10:06, it returns false.
     */
    private Boolean shouldReturnFromCache(SportType sportType, Date date) {
        if (tournamentsCacheDates.containsKey(sportType.getValue()) && tournamentsCache.containsKey(sportType.getValue())) {
            HashMap<String, ArrayList<TournamentV2>> tournamentsByDay = tournamentsCache.get(sportType.getValue());
            HashMap<String, Date> tournamentsDateByDay = tournamentsCacheDates.get(sportType.getValue());

            if ((tournamentsDateByDay.containsKey(Utils.convertoToDisplayFormat(date)) && tournamentsByDay.containsKey(Utils.convertoToDisplayFormat(date)))) {
                Date now = new Date();
                // Today's date is never served from cache, however recent the entry.
                if (Utils.convertoToDisplayFormat(date).equals(Utils.convertoToDisplayFormat(now)))
                    return false;

                Date tournamentsTime = tournamentsDateByDay.get(Utils.convertoToDisplayFormat(date));
                // after is strict, so an entry exactly five minutes old still counts as fresh.
                if (now.after(new Date(tournamentsTime.getTime() + 300000)))
                    return false;
                return true;
            }
        }

        return false;
    }

    /**
     * Called only after shouldReturnFromCache returned true, so both map lookups find an entry.
     */
    private void returnFromCache(SportType sportType, Date date, MatchListReceivedCallback matchListReceivedCallback) {
        matchListReceivedCallback.onMatchListReceived(tournamentsCache.get(sportType.getValue()).get(Utils.convertoToDisplayFormat(date)));
    }

    /**
     * Creates both inner maps at once so the outer key sets stay equal; an older entry for the
     * same day is overwritten and stamped with the current time.
     */
    private void addToCache(SportType sportType, Date date, ArrayList<TournamentV2> tournaments) {
        if (!tournamentsCache.containsKey(sportType.getValue())) {
            tournamentsCache.put(sportType.getValue(), new HashMap<String, ArrayList<TournamentV2>>());
            tournamentsCacheDates.put(sportType.getValue(), new HashMap<String, Date>());
        }
        tournamentsCache.get(sportType.getValue()).put(Utils.convertoToDisplayFormat(date), tournaments);
        tournamentsCacheDates.get(sportType.getValue()).put(Utils.convertoToDisplayFormat(date), new Date());
    }

    public interface MatchListReceivedCallback {
        void onMatchListReceived(ArrayList<TournamentV2> tournaments);
    }

    public interface MatchListReceivedCallbackByFilter {
        void onMatchListReceived(ArrayList<MatchV2> matches);
    }

    public interface FavoriteListReceivedCallBack {
        void onFavoriteListReceived(ArrayList<Favorite> favoriteLeagues);
    }

    /**
     * getTagsForFavorite passes leagues, teams or matches here, depending on favoriteType.
     */
    public interface FavoriteListReceivedCallBackV2 {
        void onFavoriteListReceivedV2(ArrayList<FavoriteV2> favoriteLeagues);
    }
}

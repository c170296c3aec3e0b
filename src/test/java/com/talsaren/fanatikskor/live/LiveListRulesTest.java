/*
 * Checks two list rules directly, without opening any screen.
 * Utils.sortLiveScoresDependsOnPriority must put the "Canlı Maçlar" tournament first, then the
 * tournaments on the preferred list in AppSettings, then the rest in their input order.
 * FavoriteHelper's followed-only filters must keep a match whose id is in
 * AppCache.favoriteMatches, or whose home team is in FavoriteHelper.allTeams, and drop every
 * tournament left with no match. The second test replaces those two shared static lists and puts
 * the old ones back in finally, so the tests that run after it start from the same state.
 */
package com.talsaren.fanatikskor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.talsaren.fanatikskor.AppTestBase;
import com.talsaren.fanatikskor.model.FavoriteV2;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.model.TournamentV2;
import com.talsaren.fanatikskor.service.response.TagResponse;
import com.talsaren.fanatikskor.utilities.AppCache;
import com.talsaren.fanatikskor.utilities.AppSettings;
import com.talsaren.fanatikskor.utilities.FavoriteHelper;
import com.talsaren.fanatikskor.utilities.Utils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules the day lists rest on: live and preferred tournaments first, and the followed-only
 * filter (a followed match, or a match of a followed team). They read Hawk-backed settings, so they
 * run in the app.
 */
public class LiveListRulesTest extends AppTestBase {

    @Test
    public void liveTournamentsComeFirstThenPreferredOnesThenTheRestInTheirOrder() {
        // The name is the first constructor argument and the id the second; the live tournament
        // has id "0".
        TournamentV2 first = new TournamentV2("Süper Lig", "1"), second = new TournamentV2("1. Lig", "2"),
                third = new TournamentV2("Almanya 1. Lig", "3"), live = new TournamentV2("Canlı Maçlar", "0");
        // The input order is first, second, live, third. Only the live tournament moves to the
        // front, and the other three keep the order they were given in.
        assertEquals(Arrays.asList(live, first, second, third), sorted(first, second, live, third));

        // The list also holds a null entry and a tournament whose name and id are both null; the
        // next assertion shows that these do not upset the order. The preferred tournament is a
        // new object built with the same name and id as third, so it is matched by value and not
        // by reference.
        AppSettings.getSettings().addPreferredTournament(new ArrayList<>(Arrays.asList(null, new TournamentV2(null, null), new TournamentV2("Almanya 1. Lig", "3"))));
        // Once third is preferred, it moves up right behind the live tournament, ahead of first
        // and second, which keep their order.
        assertEquals(Arrays.asList(live, third, first, second), sorted(first, second, third, live));
    }

    @Test
    public void followedOnlyKeepsFollowedMatchesAndMatchesOfFollowedTeams() {
        // Both lists are shared static state, so they are saved here and restored in finally.
        ArrayList<FavoriteV2> matches = AppCache.getCache().favoriteMatches;
        ArrayList<FavoriteV2> teams = FavoriteHelper.allTeams;
        try {
            // Exactly one match is followed, and it has id 1014.
            AppCache.getCache().favoriteMatches = new ArrayList<>(Arrays.asList(new FavoriteV2(null, "1014")));
            // The reply parses into two followed teams: 104 in sport 1 and 201 in sport 23.
            TagResponse tags = new Gson().fromJson("{\"Result\":[{\"id\":104,\"name\":\"Akçakoca Gençlik\",\"followType\":\"Team\",\"sporType\":1},"
                    + "{\"id\":201,\"name\":\"Anadolu Basket\",\"followType\":\"Team\",\"sporType\":23}]}", TagResponse.class);
            FavoriteHelper.setFavoriteTeamsV2(tags.result, null);

            // This match is kept through its id, 1014; neither of its teams is followed.
            MatchV2 followed = match("1014", "103", "Demirkapı SK", "106", "Çamlıtepe FK");
            // This match is kept through its home team, 104, whose name matches the followed tag.
            MatchV2 ofTeam = match("1015", "104", "Akçakoca Gençlik", "105", "Mavikent Belediyespor");
            // Here id 104 sits on the away side under another name, and the match must be dropped.
            MatchV2 sameIdOtherName = match("1016", "105", "Mavikent Belediyespor", "104", "Başka Takım");
            // This match has a null id, and its home team 201 is followed in sport 23; it must be
            // dropped too.
            MatchV2 noId = match(null, "201", "Anadolu Basket", "102", "Yeşilvadi FK");
            // The second match, 1036, is neither followed nor played by a followed team, so only
            // followed is expected to stay in this tournament.
            TournamentV2 live = tournament("Canlı Maçlar", followed, match("1036", "124", "Eisenburg SC", "123", "Waldheim FC"));
            TournamentV2 league = tournament("Süper Lig", sameIdOtherName, ofTeam);
            // Its only match is dropped, so the whole tournament must be left out of the result.
            TournamentV2 none = tournament("Almanya 1. Lig", noId);

            // The expected result is live trimmed to followed and league trimmed to ofTeam, with
            // none removed, which leaves 2 tournaments.
            ArrayList<TournamentV2> kept = FavoriteHelper.sortLiveScoresDependsOnFavs(new ArrayList<>(Arrays.asList(live, league, none)));
            assertEquals(2, kept.size());
            assertEquals("Canlı Maçlar", kept.get(0).tournamentName);
            assertEquals(Arrays.asList(followed), kept.get(0).matches);
            assertEquals("Süper Lig", kept.get(1).tournamentName);
            assertEquals(Arrays.asList(ofTeam), kept.get(1).matches);
            // The filter must build new lists; if it trimmed the input tournaments, league would
            // hold 1 match here instead of 2.
            assertEquals(2, league.matches.size()); // the day's lists stay whole
            // A null input gives an empty list, not null.
            assertTrue(FavoriteHelper.sortLiveScoresDependsOnFavs(null).isEmpty());

            // The flat lists (time, code, live orders) keep the same matches.
            ArrayList<MatchV2> flat = new ArrayList<>(Arrays.asList(noId, sameIdOtherName, ofTeam, followed));
            // Matches come out in their input order, so ofTeam comes before followed.
            assertEquals(Arrays.asList(ofTeam, followed), FavoriteHelper.getFavouriteMatchInFiltered(flat));
        } finally {
            // The saved lists are restored even when an assertion fails.
            AppCache.getCache().favoriteMatches = matches;
            FavoriteHelper.allTeams = teams;
        }
    }

    /**
     * The arguments are wrapped in a new ArrayList, and the sorted result is returned.
     */
    private static List<TournamentV2> sorted(TournamentV2... tournaments) {
        return Utils.sortLiveScoresDependsOnPriority(new ArrayList<>(Arrays.asList(tournaments)));
    }

    private static TournamentV2 tournament(String name, MatchV2... matches) {
        // The name is used as the id as well, so each test tournament has a distinct id.
        TournamentV2 tournament = new TournamentV2(name, name);
        tournament.matches = new ArrayList<>(Arrays.asList(matches));
        return tournament;
    }

    /** A match as the server sends it: both name pairs filled. */
    private static MatchV2 match(String id, String homeId, String home, String awayId, String away) {
        MatchV2 match = new MatchV2();
        match.i = id;
        match.homeTeamId = homeId;
        match.awayTeamId = awayId;
        // The chained assignment fills homeTeamName and homeTeamName2 with the same value.
        match.homeTeamName = match.homeTeamName2 = home;
        match.awayTeamName = match.awayTeamName2 = away;
        return match;
    }
}

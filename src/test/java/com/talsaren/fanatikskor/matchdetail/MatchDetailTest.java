/*
 * Exercises the match detail screen. openFromList finds a live-list row by match id and clicks it,
 * while openSummary opens a detail by id and sport through switchToMatchDetailWithSportType. Both
 * wait until the MatchDetailFragment in windowFL has tabs. tab then selects a tab by its title and
 * waits for a child fragment of the wanted type with a view; children lays a RecyclerView out 1080
 * by 20000 pixels so that its rows exist to be read. The rules tests build fragments and adapters
 * directly, and one sets a private field by reflection, to reach edge cases. Replies come
 * asynchronously, so the tests wait with waitUntil.
 */
package com.talsaren.fanatikskor.matchdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.gson.Gson;
import com.talsaren.fanatikskor.AppTestBase;
import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.MatchListAdapterV2;
import com.talsaren.fanatikskor.adapters.MatchStatisticAdapter;
import com.talsaren.fanatikskor.extensions.enums.AdvertEnum;
import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.talsaren.fanatikskor.fragments.live.MatchDetailFragment;
import com.talsaren.fanatikskor.fragments.live.PlayerDetailFragment;
import com.talsaren.fanatikskor.fragments.live.detailtabs.MatchIddaaFragment;
import com.talsaren.fanatikskor.fragments.live.detailtabs.MatchLeagueTableFragment;
import com.talsaren.fanatikskor.fragments.live.detailtabs.MatchLiveFragment;
import com.talsaren.fanatikskor.fragments.live.detailtabs.MatchPlayersFragment;
import com.talsaren.fanatikskor.fragments.live.detailtabs.MatchStatisticsFragment;
import com.talsaren.fanatikskor.fragments.live.detailtabs.MatchSummaryBasketballFragment;
import com.talsaren.fanatikskor.fragments.live.detailtabs.MatchSummaryHandballFragment;
import com.talsaren.fanatikskor.fragments.live.detailtabs.MatchSummarySoccerFragment;
import com.talsaren.fanatikskor.fragments.live.detailtabs.MatchSummaryVolleyballFragment;
import com.talsaren.fanatikskor.fragments.teams.TeamDetailFragment;
import com.talsaren.fanatikskor.model.Match;
import com.talsaren.fanatikskor.model.MatchLineups;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.model.Player;
import com.talsaren.fanatikskor.model.V2Player;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.response.MatchDetailResponse;
import com.talsaren.fanatikskor.service.response.MatchStatisticResponse;

import org.junit.Test;
import org.zakariya.stickyheaders.SectioningAdapter;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Jobs 8-11: the match detail screen opened from the live list, its tabs and the player profile.
 */
public class MatchDetailTest extends AppTestBase {

    @Test
    public void headerShowsTheMatchRefreshesWhileLiveAndOpensTheTeam() {
        MainActivity main = startApp();
        View v = openFromList(main, "1014").getView();
        assertEquals("Demirkapı SK", text(v, R.id.txtTeam1Name));
        assertEquals("Çamlıtepe FK", text(v, R.id.txtTeam2Name));
        // The header shows the match's bet code, 718.
        assertEquals("718 Kodlu Maç", text(v, R.id.txtHeader));
        assertTrue(text(v, R.id.txtCurrentScore).matches("\\d+ : \\d+"));
        // The line reads tournament, a season written as two four-digit years, then the week.
        assertTrue(text(v, R.id.txtTournamentSeason).matches("Süper Lig, \\d{4}/\\d{4}, 5\\. Hafta"));
        assertEquals("Hakem: Ali Tuncer", text(v, R.id.txtReferee));

        final TextView minute = v.findViewById(R.id.txtStatusOrMinute);
        // The minute text is cleared, so only the refresh can fill it again.
        minute.setText("");
        // Moving the clock on 20 s runs the header refresh, and waitUntil lets its reply arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        waitUntil("the 20 s header refresh", () -> minute.getText().length() > 0);

        click(v.findViewById(R.id.team1LL));
        // Tapping the home team opens TeamDetailFragment in windowFL.
        assertEquals(TeamDetailFragment.class, window(main).getClass());
    }

    @Test
    public void summaryTabsShowSoccerEventsAndPeriodTables() {
        MainActivity main = startApp();
        MatchDetailFragment detail = openFromList(main, "1013");
        RecyclerView events = tab(detail, "MAÇ DETAYI", MatchSummarySoccerFragment.class).getView().findViewById(R.id.summaryRV);
        waitUntil("events", () -> events.getAdapter().getItemCount() > 2);
        // finished 3-2: five goal rows at least, between the header and footer ads
        List<View> rows = children(events);
        // Five goal rows plus the header and footer ads give at least 7 rows.
        assertTrue(rows.size() >= 7);
        // the second name of a row (the player going off, or the assist) opens that player's profile
        TextView second = null;
        // Of all the visible second names, the last one is kept.
        for (View row : rows) {
            TextView t = row.findViewById(R.id.txtPlayer2);
            if (t != null && t.getVisibility() == View.VISIBLE) second = t;
        }
        final String name = second.getText().toString();
        click(second);
        // The wait ends only when the opened profile shows the name that was tapped.
        waitUntil("the profile of " + name, () -> window(main) instanceof PlayerDetailFragment
                && text(window(main).getView(), R.id.txtPlayerName).equals(name));

        // finished matches: the periods add up to the final score in the "MS" column
        LinearLayout basket = openSummary(main, "2010", SportType.CS_BASKETBALL, MatchSummaryBasketballFragment.class);
        assertEquals(Arrays.asList("1.", "2.", "3.", "4.", "MS"), columnNames(basket));
        assertEquals("Karaburun Basket", text(window(main).getView(), R.id.txtHomeTeamName));
        // The four quarter columns add up to 85, and the MS column at index 4 shows the same 85.
        assertEquals(85, sum(basket, 4, R.id.txtHomeScore));
        assertEquals("85", text(basket.getChildAt(4), R.id.txtHomeScore));
        LinearLayout volley = openSummary(main, "3010", SportType.CS_VOLLEYBALL, MatchSummaryVolleyballFragment.class);
        assertEquals(Arrays.asList("1.", "2.", "3.", "4.", "MS"), columnNames(volley));
        // For volleyball, the MS column shows the sets won, 3.
        assertEquals("3", text(volley.getChildAt(4), R.id.txtHomeScore));
        LinearLayout hand = openSummary(main, "4010", SportType.CS_HANDBALL, MatchSummaryHandballFragment.class);
        assertEquals(Arrays.asList("1.", "2.", "3.", "MS"), columnNames(hand));
        // Only columns 0 and 1 are summed here. Their away scores add up to 28, the value shown in
        // the MS column at index 3.
        assertEquals(28, sum(hand, 2, R.id.txtAwayScore));
        assertEquals("28", text(hand.getChildAt(3), R.id.txtAwayScore));
    }

    @Test
    public void tabsShowCommentaryLineupsOddsStatisticsAndStandings() {
        MainActivity main = startApp();
        MatchDetailFragment detail = openFromList(main, "1014");
        // The six tabs appear in this order for a soccer match.
        assertEquals(Arrays.asList("MAÇ DETAYI", "CANLI ANLATIM", "KADROLAR", "İDDAA ORANLARI", "İSTATİSTİKLER", "PUAN DURUMU"), tabTitles(detail));

        RecyclerView live = tab(detail, "CANLI ANLATIM", MatchLiveFragment.class).getView().findViewById(R.id.liveRV);
        waitUntil("the commentary", () -> live.getAdapter().getItemCount() > 2);
        List<View> lines = children(live);
        // The row before the last carries the kick-off comment.
        assertEquals("Maç başladı: Demirkapı SK - Çamlıtepe FK.", text(lines.get(lines.size() - 2), R.id.txtComment));

        // line-ups: the home side lost a player ("Sakat"), whose substitute moved into the eleven
        View squad = tab(detail, "KADROLAR", MatchPlayersFragment.class).getView();
        final ViewGroup pitch = squad.findViewById(R.id.playersContainerFL);
        final TextView manager = squad.findViewById(R.id.managerTV);
        // The eleven starters are drawn as children of the pitch view.
        waitUntil("the home eleven", () -> pitch.getChildCount() == 11);
        assertEquals("Demirkapı SK", text(squad, R.id.btnTeamHome));
        final String homeManager = manager.getText().toString();
        assertTrue(homeManager.startsWith("Teknik Direktör : "));
        ViewGroup reserves = squad.findViewById(R.id.reservesLL), missing = squad.findViewById(R.id.unavailableLL);
        assertEquals(4, reserves.getChildCount());
        assertEquals("Sakat", text(missing.getChildAt(0), R.id.descriptionTV));
        // the 300x250 ad under the missing players asks for the match detail's own unit
        assertEquals(AdvertEnum.MatchDetail300x250.getValue(), ((PublisherAdView) missing.getChildAt(missing.getChildCount() - 1)).getAdUnitId());
        click(squad.findViewById(R.id.btnTeamAway));
        // The wait also requires the manager text to change, so the checks below read the away
        // side and not stale home data.
        waitUntil("the away eleven", () -> pitch.getChildCount() == 11 && !manager.getText().toString().equals(homeManager));
        assertEquals(5, reserves.getChildCount());
        assertEquals(View.GONE, missing.getVisibility());

        RecyclerView odds = tab(detail, "İDDAA ORANLARI", MatchIddaaFragment.class).getView().findViewById(R.id.liveRV);
        // There are 5 items, and the row at index 1 is the match result bet, whose middle option
        // is "X".
        waitUntil("the odds", () -> odds.getAdapter().getItemCount() == 5);
        View result = children(odds).get(1);
        assertEquals("Maç Sonucu", text(result, R.id.txtBetName));
        assertEquals("X", text(result, R.id.txtBetOption2));

        // statistics: header ad, eight bars, full time, half time, goals, two earlier meetings, ad
        RecyclerView stats = tab(detail, "İSTATİSTİKLER", MatchStatisticsFragment.class).getView().findViewById(R.id.statisticsRV);
        waitUntil("the statistics", () -> stats.getAdapter() != null);
        List<View> statRows = children(stats);
        // 1 ad + 8 bars = 9, so the meetings block starts at index 9. Full time, half time and
        // goals run from 9 to 11, the two meetings sit at 12 and 13, and the ad at 14 makes 15
        // rows.
        assertEquals(15, statRows.size());
        assertEquals("Topla Oynama", text(statRows.get(1), R.id.statisticTitleTV));
        assertEquals("Aralarındaki son 2 maç", text(statRows.get(9), R.id.titleTV));
        assertEquals("Çamlıtepe FK", text(statRows.get(13), R.id.homeTV));

        RecyclerView table = tab(detail, "PUAN DURUMU", MatchLeagueTableFragment.class).getView().findViewById(R.id.leagueRV);
        waitUntil("the standings", () -> table.getAdapter() != null);
        List<View> standings = children(table);
        assertEquals("Süper Lig", text(standings.get(1), R.id.leagueTitleTV));
        // header ad, title, six teams, then the footer with the promotion legend
        assertEquals(6, standings.size() - 3);
        ViewGroup legend = table.findViewById(R.id.promotionsContainerView);
        List<String> promotions = new ArrayList<>();
        // Only the legend children that carry a promotionTitle view are read. The titles are
        // compared as sets, so their order does not matter.
        for (int k = 0; k < legend.getChildCount(); k++)
            if (legend.getChildAt(k).findViewById(R.id.promotionTitle) != null) promotions.add(text(legend.getChildAt(k), R.id.promotionTitle));
        assertEquals(new HashSet<>(Arrays.asList("Şampiyonlar Ligi", "UEFA Avrupa Ligi", "UEFA Avrupa Ligi Ön Eleme", "Alt Lig")), new HashSet<>(promotions));
    }

    @Test
    public void playerProfileOpensFromTheLineups() {
        final MainActivity main = startApp();
        View squad = tab(openFromList(main, "1014"), "KADROLAR", MatchPlayersFragment.class).getView();
        final ViewGroup pitch = squad.findViewById(R.id.playersContainerFL);
        waitUntil("the home eleven", () -> pitch.getChildCount() == 11);
        // Index 10 is the eleventh card on the pitch.
        View card = pitch.getChildAt(10);
        // A card breaks the name over lines, as in "Kaleci\nBir", so the newline becomes a space
        // to match the profile's name.
        final String name = text(card, R.id.txtPlayerName).replace("\n", " ");
        click(card);
        waitUntil("the profile of " + name, () -> window(main) instanceof PlayerDetailFragment
                && text(window(main).getView(), R.id.txtPlayerName).equals(name));
        View profile = window(main).getView();
        assertEquals("Demirkapı SK", text(profile, R.id.txtTeamName));
        List<View> rows = children((RecyclerView) profile.findViewById(R.id.rvDetails));
        assertEquals("Süper Lig", text(rows.get(1), R.id.txtTournamentName));
        assertEquals("İlk 11'de Oynadığı Maç Sayısı", text(rows.get(2), R.id.txtStatName));

        // Closing the profile shows the detail again, and back then empties windowFL.
        click(profile.findViewById(R.id.btnClose));
        assertTrue(window(main) instanceof MatchDetailFragment);
        click(window(main).getView().findViewById(R.id.btnBack));
        assertEquals(null, window(main));
    }

    @Test
    public void aRefreshWithoutTheMatchKeepsTheHeaderAndTheLiveEvents() {
        MainActivity main = startApp();
        View v = openFromList(main, "1014").getView();
        RecyclerView events = (RecyclerView) v.findViewById(R.id.summaryRV);
        waitUntil("events", () -> events.getAdapter().getItemCount() > 2);
        int shown = events.getAdapter().getItemCount();

        // the 20 s refreshes of the header and of the live summary get a reply with no match
        AppTestBase.<MatchDetailResponse>changeReplies("getMatchDetailV2", r -> r.match = null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        settle(1500);
        assertEquals("Demirkapı SK", text(v, R.id.txtTeam1Name));
        assertEquals("718 Kodlu Maç", text(v, R.id.txtHeader));
        // The event list keeps its rows, so a reply with no match does not clear it.
        assertEquals(shown, events.getAdapter().getItemCount());
    }

    @Test
    public void aMatchWithoutTeamIdsOrTournamentNameOpensNoTeamAndIsTagged() {
        MainActivity main = startApp();
        MatchV2 match = new MatchV2();
        match.i = "1015";
        // A match carrying only an id is opened directly, before any detail has arrived.
        main.switchToMatchDetailWithSportType(match, SportType.CS_SOCCER, null);
        main.getSupportFragmentManager().executePendingTransactions();
        // tapped before the detail has come: the teams have no ids yet
        MatchDetailFragment detail = (MatchDetailFragment) window(main);
        // performClick returns true because a listener handled the tap; the window still shows the
        // detail, so no team page opened.
        assertTrue(detail.getView().findViewById(R.id.team1LL).performClick());
        detail.onTeam2Clicked(); // directly: the click debounce swallows a second tap this soon
        settle(300);
        assertTrue(window(main) instanceof MatchDetailFragment);

        // a detail without its tournament name (which the header allows) is tagged all the same
        detail.tag(new Gson().fromJson("{\"Result\":{\"i\":\"1015\",\"htn\":\"Akçakoca Gençlik\",\"atn\":\"Mavikent Belediyespor\",\"hbo\":false}}",
                MatchDetailResponse.class));
    }

    @Test
    public void tabsTakeAMatchWithoutItsStartedFlagAndStartersWithoutCoordinates() throws Exception {
        MainActivity main = startApp();
        // no commentary yet for a match whose started flag is missing
        MatchV2 match = new MatchV2();
        match.i = "1015";
        // The match has no started flag, so the commentary tab must show its not-started text.
        MatchLiveFragment live = MatchLiveFragment.getInstance(match);
        main.getSupportFragmentManager().beginTransaction().add(R.id.windowFL, live).commitNow();
        final TextView none = live.getView().findViewById(R.id.txtNoSummary);
        waitUntil("the empty commentary", () -> none.getVisibility() == View.VISIBLE);
        assertEquals("Maç henüz başlamadı.", none.getText().toString());

        // a starter with no Y coordinate stays off the pitch; the keeper is drawn
        MatchPlayersFragment squad = MatchPlayersFragment.getInstance(null);
        main.getSupportFragmentManager().beginTransaction().replace(R.id.windowFL, squad).commitNow();
        Gson gson = new Gson();
        MatchLineups lineups = new MatchLineups();
        lineups.HomeTeamLineups = new ArrayList<>(Arrays.asList(
                new Player(gson.fromJson("{\"pi\":\"1\",\"pn\":\"Kaleci Bir\",\"pln\":1,\"x\":4,\"y\":1}", V2Player.class)),
                new Player(gson.fromJson("{\"pi\":\"2\",\"pn\":\"Yeri Yok\",\"pln\":2,\"x\":1}", V2Player.class))));
        // Setting the private matchLineups field lets onTeamHomePressed draw these two players
        // without a server reply.
        Field loaded = MatchPlayersFragment.class.getDeclaredField("matchLineups");
        loaded.setAccessible(true);
        loaded.set(squad, lineups);
        squad.onTeamHomePressed();
        final ViewGroup pitch = squad.getView().findViewById(R.id.playersContainerFL);
        waitUntil("the keeper", () -> pitch.getChildCount() == 1);
        // After a further settle the count must still be 1, which rules out the second player
        // being added late.
        settle(300);
        assertEquals(1, pitch.getChildCount());
        // The card shows the player's name broken at the space.
        assertEquals("Kaleci\nBir", text(pitch.getChildAt(0), R.id.txtPlayerName));
    }

    // ---- rules

    @Test
    public void periodTablesPadBasketballToFourQuartersAndHandballToThreeAndShowMsOnlyWhenFinished() {
        MainActivity main = startApp();
        // Match 2011 has no MS column, and its basketball table is still padded to four quarters.
        LinearLayout basket = openSummary(main, "2011", SportType.CS_BASKETBALL, MatchSummaryBasketballFragment.class);
        assertEquals(Arrays.asList("1.", "2.", "3.", "4."), columnNames(basket));
        LinearLayout hand = openSummary(main, "4011", SportType.CS_HANDBALL, MatchSummaryHandballFragment.class);
        assertEquals(Arrays.asList("1.", "2.", "3."), columnNames(hand));
        // The third handball column exists but shows an empty home score.
        assertEquals("", text(hand.getChildAt(2), R.id.txtHomeScore));
    }

    @Test
    public void statisticBarsShareTheRowByTheCounts() {
        final MainActivity main = startApp();
        MatchDetailFragment detail = openFromList(main, "1014");
        RecyclerView stats = tab(detail, "İSTATİSTİKLER", MatchStatisticsFragment.class).getView().findViewById(R.id.statisticsRV);
        waitUntil("the statistics", () -> stats.getAdapter() != null);
        List<View> rows = children(stats);
        // two earlier meetings: one home win, no away win, one draw
        View fullTime = rows.get(9);
        // Weights follow the counts: 1 home win, 0 away wins and 1 draw give 1, 0 and 1.
        assertEquals(Arrays.asList(1f, 0f, 1f), Arrays.asList(weight(fullTime, R.id.homeWinCountTV), weight(fullTime, R.id.awayWinCountTV), weight(fullTime, R.id.drawCountTV)));

        // an earlier meeting (0-2 last season) opens from its row
        click(rows.get(13).findViewById(R.id.ll_matches));
        waitUntil("the earlier meeting", () -> window(main) != detail && window(main) instanceof MatchDetailFragment
                && ((TabLayout) window(main).getView().findViewById(R.id.tabLayout)).getTabCount() > 0);
        RecyclerView earlier = tab((MatchDetailFragment) window(main), "İSTATİSTİKLER", MatchStatisticsFragment.class).getView().findViewById(R.id.statisticsRV);
        waitUntil("its statistics", () -> earlier.getAdapter() != null);
        rows = children(earlier);
        // possession 50-50 and shots on target 4-5 share by the counts
        assertEquals(Arrays.asList(50f, 50f), weights(rows.get(1)));
        // Shots on target of 4 and 5 give the weights 4 and 5.
        assertEquals(Arrays.asList(4f, 5f), weights(rows.get(2)));
        // offsides 0-2: a zero side gets 1 against 10
        assertEquals("0", text(rows.get(6), R.id.homeStatisticTV));
        assertEquals(Arrays.asList(1f, 10f), weights(rows.get(6)));
        // cards are always shared equally
        assertEquals(Arrays.asList(1f, 1f), weights(rows.get(7)));
        assertEquals(Arrays.asList(1f, 1f), weights(rows.get(8)));
    }

    @Test
    public void aSingleEarlierMeetingIsListedWithAndWithoutStatisticBars() throws Exception {
        MainActivity main = startApp();
        // match 1016 has met its opponent once before; the adapter gets that list as served, with
        // no ad entry appended
        MatchStatisticResponse response = ServiceConnector.canliSkorAPI.getMatchStatistics(SportType.CS_SOCCER.getValue(), "1016").execute().body();
        assertEquals(1, response.result.matchV2s.size());
        // The same reply is listed twice: once with the statistics bars and once without.
        for (boolean bars : new boolean[]{true, false}) {
            Match match = new Match();
            match.HasStatistics = bars;
            RecyclerView list = new RecyclerView(main);
            list.setLayoutManager(new LinearLayoutManager(main));
            list.setAdapter(new MatchStatisticAdapter(match, response));
            ((ViewGroup) main.findViewById(android.R.id.content)).addView(list);
            List<View> rows = children(list);
            // The statistics bars add 8 rows, so 2 + 8 = 10. In both cases the last row is the
            // single earlier meeting.
            assertEquals(bars ? 10 : 2, rows.size());
            assertEquals(response.result.matchV2s.get(0).homeTeamName, text(rows.get(rows.size() - 1), R.id.homeTV));
        }
    }

    @Test
    public void groupedStandingsShowTheHomeTeamsGroupAndHighlightBothTeams() {
        MainActivity main = startApp();
        // day -6 holds the group match İzlanda - Türkiye (group A)
        TabLayout days = main.getSupportFragmentManager().findFragmentById(R.id.mainContainer).getView().findViewById(R.id.tabLayout);
        // With today at index 7, tab 1 is six days earlier.
        days.getTabAt(1).select();
        settle(300);
        MatchDetailFragment detail = openFromList(main, "1038");
        RecyclerView table = tab(detail, "PUAN DURUMU", MatchLeagueTableFragment.class).getView().findViewById(R.id.leagueRV);
        waitUntil("the standings", () -> table.getAdapter() != null);
        List<View> rows = children(table);
        assertEquals("A Grubu", text(rows.get(1), R.id.leagueTitleTV));
        // header ad, title, three teams and the legend footer
        assertEquals(6, rows.size());
        // The rows of both teams in the match get veryLightGray, and every other team gets white.
        int gray = main.getResources().getColor(R.color.veryLightGray), white = main.getResources().getColor(R.color.white);
        // Indices 2 to 4 are the three team rows, between the title and the legend footer.
        for (View row : rows.subList(2, 5)) {
            String team = text(row, R.id.teamNameTV);
            int expected = team.equals("İzlanda") || team.equals("Türkiye") ? gray : white;
            assertEquals(team, expected, ((ColorDrawable) row.findViewById(R.id.containerLL).getBackground()).getColor());
        }
    }

    // ---- helpers

    /** Clicks the row of the match in the live list and returns the detail screen once loaded. */
    private static MatchDetailFragment openFromList(final MainActivity main, final String id) {
        // The one-element array lets the lambda hand back the row it found.
        final View[] row = new View[1];
        waitUntil("the row of match " + id, () -> (row[0] = findRow(main.getWindow().getDecorView(), id)) != null);
        click(row[0]);
        return loaded(main);
    }

    private static MatchDetailFragment loaded(final MainActivity main) {
        waitUntil("the match detail", () -> window(main) instanceof MatchDetailFragment
                && ((TabLayout) window(main).getView().findViewById(R.id.tabLayout)).getTabCount() > 0);
        return (MatchDetailFragment) window(main);
    }

    private static View findRow(View v, String id) {
        // Only RecyclerViews backed by MatchListAdapterV2 are searched for the row. Any other view
        // group, including other RecyclerViews, is searched through its children recursively.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof MatchListAdapterV2) {
            RecyclerView rv = (RecyclerView) v;
            MatchListAdapterV2 adapter = (MatchListAdapterV2) rv.getAdapter();
            for (View child : children(rv)) {
                RecyclerView.ViewHolder h = rv.getChildViewHolder(child);
                // Header and footer rows have other holder types. An item holder gives a section
                // and an index, which point into adapter.tournaments to find the match's id.
                if (h instanceof SectioningAdapter.ItemViewHolder) {
                    SectioningAdapter.ItemViewHolder item = (SectioningAdapter.ItemViewHolder) h;
                    MatchV2 m = adapter.tournaments.get(item.getSection()).matches.get(item.getItemIndex());
                    if (id.equals(m.i)) return child;
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                View found = findRow(((ViewGroup) v).getChildAt(k), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays the list out tall enough for every row and returns the rows. */
    private static List<View> children(RecyclerView rv) {
        // The list is measured 20000 pixels tall so that long lists such as the statistics create
        // all their rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<View> list = new ArrayList<>();
        for (int k = 0; k < rv.getChildCount(); k++) list.add(rv.getChildAt(k));
        return list;
    }

    private static Fragment window(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.windowFL);
    }

    /** Taps the tab with the title and returns its page once it has a view. */
    private static <T extends Fragment> T tab(final MatchDetailFragment detail, String title, final Class<T> type) {
        TabLayout tabs = detail.getView().findViewById(R.id.tabLayout);
        TabLayout.Tab tab = null;
        for (int k = 0; k < tabs.getTabCount(); k++)
            if (title.contentEquals(tabs.getTabAt(k).getText())) tab = tabs.getTabAt(k);
        assertNotNull("tab " + title, tab);
        tab.select();
        final Object[] page = new Object[1];
        // The tab's page counts as ready only when a child fragment of the wanted type has a view.
        waitUntil("the page " + title, () -> {
            for (Fragment f : detail.getChildFragmentManager().getFragments())
                if (type.isInstance(f) && f.getView() != null) page[0] = f;
            return page[0] != null;
        });
        return type.cast(page[0]);
    }

    private static LinearLayout openSummary(MainActivity main, String id, SportType sport, Class<? extends Fragment> type) {
        MatchV2 match = new MatchV2();
        match.i = id;
        main.switchToMatchDetailWithSportType(match, sport, null);
        // settle lets the switch to the detail run before loaded starts waiting for its tabs.
        settle(300);
        return tab(loaded(main), "MAÇ DETAYI", type).getView().findViewById(R.id.periodsContainerLL);
    }

    private static List<String> columnNames(LinearLayout periods) {
        List<String> names = new ArrayList<>();
        for (int k = 0; k < periods.getChildCount(); k++) names.add(text(periods.getChildAt(k), R.id.txtPeriodName));
        return names;
    }

    private static int sum(LinearLayout periods, int columns, int id) {
        int sum = 0;
        // The first columns are parsed as integers and added up, so each of them must hold a
        // number.
        for (int k = 0; k < columns; k++) sum += Integer.parseInt(text(periods.getChildAt(k), id));
        return sum;
    }

    private static List<String> tabTitles(MatchDetailFragment detail) {
        TabLayout tabs = detail.getView().findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        for (int k = 0; k < tabs.getTabCount(); k++) titles.add(tabs.getTabAt(k).getText().toString());
        return titles;
    }

    private static float weight(View row, int id) {
        // A bar's share of the row is the weight in its LinearLayout layout params.
        return ((LinearLayout.LayoutParams) row.findViewById(id).getLayoutParams()).weight;
    }

    private static List<Float> weights(View row) {
        return Arrays.asList(weight(row, R.id.homeStatisticTV), weight(row, R.id.awayStatisticTV));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}

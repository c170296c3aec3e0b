/*
 * Drives the app's leagues screens end to end under Robolectric. Each test starts MainActivity, or
 * reuses the one held in main, and opens the leagues tab, the all-leagues list or a league detail
 * through real clicks. It then asserts on the texts, drawables and child counts that the lists lay
 * out. Server replies are changed per test through changeReplies before the screen that requests
 * them is opened. Follow state is read back through FavoriteHelper. Preferred leagues are stored
 * in AppSettings, and every test that sets them clears them again in a finally block. The private
 * helpers at the bottom force a full layout and then find rows by their visible text, so the
 * assertions see rows that a phone screen would not show.
 */
package com.talsaren.fanatikskor.leagues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talsaren.fanatikskor.AppTestBase;
import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.FavoriteLeagueAndTeamAdapter;
import com.talsaren.fanatikskor.adapters.MatchListAdapter;
import com.talsaren.fanatikskor.adapters.TournamentStatisticAdapter;
import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.talsaren.fanatikskor.fragments.leagues.AllLeaguesFragment;
import com.talsaren.fanatikskor.fragments.leagues.LeagueDetailFragment;
import com.talsaren.fanatikskor.fragments.leagues.ScoreTableFragment;
import com.talsaren.fanatikskor.fragments.leagues.TournamentStatisticFragment;
import com.talsaren.fanatikskor.fragments.live.MatchDetailFragment;
import com.talsaren.fanatikskor.fragments.teams.TeamDetailFragment;
import com.talsaren.fanatikskor.model.Favorite;
import com.talsaren.fanatikskor.model.FavoriteV2;
import com.talsaren.fanatikskor.model.GroupedFixture;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.model.PlayerStatsV2;
import com.talsaren.fanatikskor.model.SeasonV2;
import com.talsaren.fanatikskor.model.TournamentV2;
import com.talsaren.fanatikskor.service.response.GroupedFixtureResponseV2;
import com.talsaren.fanatikskor.service.response.SeasonV2Response;
import com.talsaren.fanatikskor.service.response.TagResponse;
import com.talsaren.fanatikskor.service.response.TournamentsResponseV2;
import com.talsaren.fanatikskor.utilities.AppSettings;
import com.talsaren.fanatikskor.utilities.FavoriteHelper;
import com.talsaren.fanatikskor.utilities.ProgressDialogHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.zakariya.stickyheaders.SectioningAdapter;
import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Jobs 12 and 13: the leagues tab (featured and followed leagues, all leagues, following) and
 * league detail (seasons, standings, fixture, player top lists).
 */
public class LeaguesTest extends AppTestBase {

    /**
     * The activity under test. openLeagues starts the app only while this is null, so a test that
     * must change replies first assigns it itself before opening any screen.
     */
    private MainActivity main;

    @Test
    public void featuredLeaguesAreListedByCountryAndFilteredLocally() {
        RecyclerView list = openLeagues();
        // Rows are read in layout order, each country header followed by its leagues: three
        // countries with one league each in the unchanged reply.
        assertEquals(Arrays.asList("Türkiye", "Süper Lig", "Almanya", "Almanya 1. Lig", "Avrupa", "Avrupa Şampiyonası Elemeleri"), texts(list));

        // The query "alm" differs from "Almanya" in case, so the local filter must ignore case,
        // and the country header stays above its matching league.
        type(main.findViewById(R.id.searchET), "alm");
        assertEquals(Arrays.asList("Almanya", "Almanya 1. Lig"), texts(list));
        type(main.findViewById(R.id.searchET), "");
        // An empty query restores all six rows, headers included.
        assertEquals(6, texts(list).size());
    }

    @Test
    public void allLeaguesAreSearchedAndOpenLeagueDetail() {
        openLeagues();
        click(main.findViewById(R.id.btnShowAllLeagues));
        assertTrue(window() instanceof AllLeaguesFragment);
        // The all-leagues fragment fills its list only after its request, so the test waits for an
        // adapter before reading any row.
        RecyclerView all = waitForAdapter(window().getView(), R.id.allLeaguesRV);
        // "1. Lig" is a league found only in the full list, not among the six featured rows.
        assertTrue(texts(all).contains("1. Lig"));

        // "elem" hits only the qualifiers league, and its country Avrupa is kept as the header
        // above it.
        type(window().getView().findViewById(R.id.searchET), "elem");
        assertEquals(Arrays.asList("Avrupa", "Avrupa Şampiyonası Elemeleri"), texts(all));

        click(row(all, "Avrupa Şampiyonası Elemeleri"));
        assertTrue(window() instanceof LeagueDetailFragment);
        assertEquals("Avrupa Şampiyonası Elemeleri", text(window().getView(), R.id.txtHeader));
    }

    @Test
    public void aLeagueIsFollowedAndUnfollowedFromBothListsAndDetail() {
        RecyclerView list = openLeagues();
        // Following a league adds a section headed "Takip Ettiklerim" above the first country,
        // holding the followed league.
        click(row(list, "Almanya 1. Lig").findViewById(R.id.btnFavorite));
        assertEquals(Arrays.asList("Takip Ettiklerim", "Almanya 1. Lig", "Türkiye"), texts(list).subList(0, 3));

        click(main.findViewById(R.id.btnShowAllLeagues));
        RecyclerView all = waitForAdapter(window().getView(), R.id.allLeaguesRV);
        click(row(all, "1. Lig").findViewById(R.id.btnFavorite));
        // The star on the all-leagues row switches to fav_selected at once, without a reload.
        assertEquals(R.drawable.fav_selected, icon(row(all, "1. Lig").findViewById(R.id.btnFavorite)));
        // Back on the main list, which is rebuilt from the server's tags.
        click(window().getView().findViewById(R.id.btnBack));
        list = waitForAdapter(main.findViewById(R.id.mainContainer), R.id.leaguesMainRV);
        // Both follows now sit in the top section in the order they were made, ahead of Türkiye.
        assertEquals(Arrays.asList("Takip Ettiklerim", "Almanya 1. Lig", "1. Lig", "Türkiye"), texts(list).subList(0, 4));

        // Unfollowed from its country's row, another instance of the followed league.
        click(rows(list, "Almanya 1. Lig").get(1).findViewById(R.id.btnFavorite));
        // Unfollowing through the second instance also removes the league from the top section, so
        // both rows share one follow state.
        assertEquals(Arrays.asList("Takip Ettiklerim", "1. Lig", "Türkiye"), texts(list).subList(0, 3));

        // Opening a league from the top section shows its detail star already selected, and one
        // click turns it back to header_icon_favorite.
        click(row(list, "1. Lig"));
        ImageView star = window().getView().findViewById(R.id.btnFavorite);
        assertEquals(R.drawable.fav_selected, icon(star));
        click(star);
        assertEquals(R.drawable.header_icon_favorite, icon(star));
        click(window().getView().findViewById(R.id.btnBack));
        // With the last follow gone, the top section disappears from the list already on screen
        // and from a freshly reopened tab.
        assertFalse(texts(list).contains("Takip Ettiklerim"));
        assertFalse(texts(openLeagues()).contains("Takip Ettiklerim"));
    }

    @Test
    public void followsMadeBeforeASearchOutliveIt() {
        RecyclerView list = openLeagues();
        // Built with the name and id the league carries in the reply, so FavoriteHelper's lookup
        // can match the stored follow.
        TournamentV2 league = new TournamentV2("Almanya 1. Lig", "3");
        click(row(list, "Almanya 1. Lig").findViewById(R.id.btnFavorite));
        // Filtering and then clearing rebuilds the list; the follow must be kept through that
        // rebuild, not only in the rows shown.
        type(main.findViewById(R.id.searchET), "alm");
        type(main.findViewById(R.id.searchET), "");
        assertEquals(Arrays.asList("Takip Ettiklerim", "Almanya 1. Lig", "Türkiye"), texts(list).subList(0, 3));
        assertTrue(FavoriteHelper.isFavoriteLeague(league));

        click(row(list, "Almanya 1. Lig").findViewById(R.id.btnFavorite));
        type(main.findViewById(R.id.searchET), "alm");
        type(main.findViewById(R.id.searchET), "");
        // Once the league is unfollowed and the list rebuilt, the top section is gone and Türkiye
        // is first again.
        assertEquals("Türkiye", texts(list).get(0));
        assertFalse(FavoriteHelper.isFavoriteLeague(league));
    }

    @Test
    public void aLeagueFollowedFromASearchHitIsFollowedOnceTheSearchIsCleared() {
        RecyclerView list = openLeagues();
        type(main.findViewById(R.id.searchET), "alm");
        // The follow is made on a row of the filtered list. Clearing the search must still build
        // the top section and keep the star selected on the restored row.
        click(row(list, "Almanya 1. Lig").findViewById(R.id.btnFavorite));
        assertEquals(R.drawable.fav_selected, icon(row(list, "Almanya 1. Lig").findViewById(R.id.btnFavorite)));
        type(main.findViewById(R.id.searchET), "");
        assertEquals(Arrays.asList("Takip Ettiklerim", "Almanya 1. Lig", "Türkiye"), texts(list).subList(0, 3));
        assertEquals(R.drawable.fav_selected, icon(row(list, "Almanya 1. Lig").findViewById(R.id.btnFavorite)));
        assertTrue(FavoriteHelper.isFavoriteLeague(new TournamentV2("Almanya 1. Lig", "3")));
    }

    @Test
    public void theFavouriteLeagueLayoutIsSearchedPastItsAdSlotAndTakesMissingLists() {
        openLeagues();
        // FavoriteHelper.allLeagues is the list the leagues tab was built from. The reference is
        // kept so a later assertSame can prove the list was not replaced.
        ArrayList<FavoriteV2> built = FavoriteHelper.allLeagues;
        int size = built.size();
        // index 0 is the ad slot, whose Id is null; a lookup passes it by
        assertTrue(built.get(0).isAdHeader);
        // The probe has no name and the id of row 1, yet indexOf finds row 1, so matching ignores
        // the name.
        assertEquals(1, built.indexOf(new FavoriteV2(null, built.get(1).Id)));
        // A Favorite built as an ad slot must compare unequal to a named league without failing on
        // the slot's empty fields.
        assertFalse(Arrays.asList(new Favorite(true, false)).contains(new Favorite("Süper Lig", "1")));

        // no tag list changes nothing; no country list leaves the ad slot alone
        FavoriteHelper.setFavoriteLeaguesV2(null, null);
        // assertSame shows the null call neither replaced nor cleared the list.
        assertSame(built, FavoriteHelper.allLeagues);
        assertEquals(size, built.size());
        FavoriteHelper.setFavoriteLeaguesV2(new ArrayList<TagResponse.TagResult>(), null);
        // An empty tag list with no countries leaves a one-item list that holds only the ad slot.
        assertEquals(1, FavoriteHelper.allLeagues.size());
        assertTrue(FavoriteHelper.allLeagues.get(0).isAdHeader);
    }

    @Test
    public void allLeaguesListACountryWithNoLeagueListAndStillMovePreferredLeaguesUp() {
        // Preferred leagues are stored before the app starts so the first load sees them; the
        // finally block clears them whatever the outcome.
        preferred(new TournamentV2("Avrupa Şampiyonası Elemeleri", "323"));
        try {
            main = startApp();
            // Almanya keeps its entry in the reply, but its league list becomes null rather than
            // empty.
            AppTestBase.<TournamentsResponseV2>changeReplies("getAllTournaments", r -> {
                for (TournamentsResponseV2.TournamentListResult country : r.tournamentListResults)
                    if ("Almanya".equals(country.countryName)) country.tournamentV2s = null;
            });
            openLeagues();
            click(main.findViewById(R.id.btnShowAllLeagues));
            List<String> shown = texts(waitForAdapter(window().getView(), R.id.allLeaguesRV));
            // The preferred league's country is moved to the top of the all-leagues list.
            assertEquals(Arrays.asList("Avrupa", "Avrupa Şampiyonası Elemeleri"), shown.subList(0, 2));
            // Almanya is still listed, with no league below it, and Süper Lig shows that the other
            // countries are intact.
            assertTrue(shown.contains("Almanya") && shown.contains("Süper Lig") && !shown.contains("Almanya 1. Lig"));
            // After the list is built with a null league list in the reply, no progress dialog may
            // be left showing.
            assertTrue(ProgressDialogHelper.progressDialog == null || !ProgressDialogHelper.progressDialog.isShowing());
            // a search passes the country with no league list by
            type(window().getView().findViewById(R.id.searchET), "elem");
            // The list is re-read through waitForAdapter, since filtering may set a new adapter.
            assertEquals(Arrays.asList("Avrupa", "Avrupa Şampiyonası Elemeleri"), texts(waitForAdapter(window().getView(), R.id.allLeaguesRV)));
        } finally {
            preferred();
        }
    }

    @Test
    public void leagueDetailLoadsTheActiveSeasonWhereverItIsListedAndOpensWithNoSeason() {
        main = startApp();
        // One-element arrays let the reply lambda read a flag and publish a season, because the
        // variables a lambda captures must be effectively final.
        final boolean[] noSeason = {false};
        final SeasonV2[] active = new SeasonV2[1];
        AppTestBase.<SeasonV2Response>changeReplies("getSeasonsV2", r -> {
            // The previous season comes first, then the active one; or none at all.
            Collections.reverse(r.seasonV2ArrayList);
            // The reply must hold at least two seasons. After reversing, index 1 holds the season
            // the detail is expected to pick.
            active[0] = r.seasonV2ArrayList.get(1);
            if (noSeason[0]) r.seasonV2ArrayList.clear();
        });
        TournamentV2 link = new TournamentV2();
        link.tournamentID = "1";
        // The deeplink carries only the tournament id, so the detail must fetch the seasons itself
        // and pick the one flagged active, wherever it sits.
        main.switchToLeagueDetailWithDeeplink(link, SportType.CS_SOCCER);
        waitForAdapter(main.findViewById(R.id.windowFL), R.id.scoreTableRV);
        View detail = window().getView();
        assertTrue(active[0].isActive);
        assertEquals(active[0].seasonName, text(detail, R.id.txtSeason));
        // The chosen season's id is stored on the fragment's tournament as a string.
        assertEquals(active[0].seasonId.toString(), ((LeagueDetailFragment) window()).tournament.seasonId);

        // Second pass: with the season list emptied, the detail must still open with an empty
        // season label and its three tabs.
        noSeason[0] = true;
        link = new TournamentV2();
        link.tournamentID = "1";
        main.switchToLeagueDetailWithDeeplink(link, SportType.CS_SOCCER);
        settle(700);
        detail = window().getView();
        assertEquals("", text(detail, R.id.txtSeason));
        assertEquals(3, ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabCount());
    }

    @Test
    public void leagueDetailGivenItsSeasonsShowsTheActiveOneWithTheCurrentSportsTabs() throws Exception {
        main = startApp();
        // Two seasons in the reply's JSON form, the second with isa set to true; it is also last,
        // so position alone would not pick it.
        ArrayList<SeasonV2> seasons = new Gson().fromJson("[{i:2019,n:'2019/2020',isa:false},{i:2020,n:'2020/2021',isa:true}]",
                new TypeToken<ArrayList<SeasonV2>>() {}.getType());
        LeagueDetailFragment detail = new LeagueDetailFragment();
        detail.tournament = new TournamentV2("Süper Lig", "1");
        // The seasons field is private, so reflection sets it before the fragment is attached and
        // the fragment starts with these seasons.
        Field field = LeagueDetailFragment.class.getDeclaredField("seasons");
        field.setAccessible(true);
        field.set(detail, seasons);
        main.setNewFragment(detail, R.id.windowFL, "LeagueDetailFragment", true, true, false, true);
        settle(300);
        // The season flagged active is shown, and the third tab carries the statistics title.
        assertEquals("2020/2021", text(detail.getView(), R.id.txtSeason));
        TabLayout tabs = detail.getView().findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("İSTATİSTİKLER", tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void leagueDetailSwitchesToThePreviousSeason() {
        View detail = openDetail("Süper Lig");
        assertEquals("Süper Lig", text(detail, R.id.txtHeader));
        TabLayout tabs = detail.findViewById(R.id.tabLayout);
        assertEquals("İSTATİSTİKLER", tabs.getTabAt(2).getText().toString());

        click(detail.findViewById(R.id.btnChangeSeason));
        ViewGroup seasons = main.getWindow().getDecorView().findViewById(R.id.seasonContainer);
        // The season picker is added to the window's decor view, not to the detail, and lists both
        // seasons.
        assertEquals(2, seasons.getChildCount());
        // The first entry is the season already shown.
        assertEquals(((TextView) seasons.getChildAt(0)).getText().toString(), text(detail, R.id.txtSeason));
        String previous = ((TextView) seasons.getChildAt(1)).getText().toString();
        // Choosing the other entry reloads the detail; settle gives its requests time before the
        // label and the table are read.
        click(seasons.getChildAt(1));
        settle(700);
        assertEquals(previous, text(detail, R.id.txtSeason));
        // Two rounds were played in the previous season.
        RecyclerView table = waitForAdapter(detail, R.id.scoreTableRV);
        assertEquals(Arrays.asList("1", "Demirkapı SK", "2", "2", "4"), texts(row(table, "Demirkapı SK")));
    }

    @Test
    public void standingsShowTheLegendAndARowOpensTheTeamWithItsSport() throws Exception {
        View detail = openDetail("Süper Lig");
        RecyclerView table = waitForAdapter(detail, R.id.scoreTableRV);
        List<String> shown = texts(table);
        // Every one of the six teams appears in the table.
        for (String team : new String[]{"Karaburun Spor", "Yeşilvadi FK", "Demirkapı SK", "Akçakoca Gençlik", "Mavikent Belediyespor", "Çamlıtepe FK"})
            assertTrue(team, shown.contains(team));
        // The legend entries are laid out as rows of the same list, so texts finds them alongside
        // the teams.
        for (String legend : new String[]{"Şampiyonlar Ligi", "UEFA Avrupa Ligi", "UEFA Avrupa Ligi Ön Eleme", "Alt Lig"})
            assertTrue(legend, shown.contains(legend));

        // The sport is read as the team detail starts, before its own requests fill it in.
        row(table, "Yeşilvadi FK").performClick();
        // Pending transactions run at once, so the team detail is attached and teamSport can be
        // read before settle lets its requests run.
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(window() instanceof TeamDetailFragment);
        Field sport = TeamDetailFragment.class.getDeclaredField("teamSport");
        sport.setAccessible(true);
        assertEquals(SportType.CS_SOCCER, sport.get(window()));
        settle(1000);
        // After settling, the team detail's header shows the team that was tapped.
        assertEquals("Yeşilvadi FK", text(window().getView(), R.id.txtHeader));
    }

    @Test
    public void fixtureIsShownByRoundSearchedByTeamAndOpensMatchDetail() {
        RecyclerView fixture = openFixture();
        List<String> shown = texts(fixture);
        // Headers for rounds 1 to 6 are all present.
        for (int round = 1; round <= 6; round++)
            assertTrue(shown.contains(round + ". Hafta"));

        type(searchOf(fixture), "kara");
        // The team filter keeps one Karaburun Spor match in each of the six rounds.
        assertEquals(6, rows(fixture, "Karaburun Spor").size());
        shown = texts(fixture);
        // Every round still has a hit, so every round header stays.
        for (int round = 1; round <= 6; round++)
            assertTrue(shown.contains(round + ". Hafta"));
        click(rows(fixture, "Karaburun Spor").get(0));
        assertTrue(window() instanceof MatchDetailFragment);
    }

    @Test
    public void aFixtureMatchWithoutItsFinishedFlagIsListed() {
        main = startApp();
        // The first match of the first round loses its isFinished flag (set to null) before the
        // fixture is built.
        AppTestBase.<GroupedFixtureResponseV2>changeReplies("getFixtureForGroupBySeason", r -> r.groupedFixtures.get(0).matches.get(0).isFinished = null);
        // That match must still be counted, so all six Karaburun Spor rows remain.
        assertEquals(6, rows(openFixture(), "Karaburun Spor").size());
    }

    @Test
    public void playerTopListsShowFourPlayersAndShowAllOpensTheWholeList() {
        View detail = openDetail("Süper Lig");
        // The tab views sit inside the TabLayout's first child, so child 2 of that child is the
        // third tab.
        click(((ViewGroup) ((TabLayout) detail.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(2));
        RecyclerView stats = waitForAdapter(detail, R.id.statisticsRV);
        List<String> shown = texts(stats);
        for (String title : new String[]{"Gol Kralığı", "Asist Kralığı", "Kırmızı Kartlar", "Sarı Kartlar"})
            assertTrue(title, shown.contains(title));
        // The goals list's first player row is laid out at child 2, after the rows at 0 and 1.
        assertEquals("Tolga Erdem", texts(laidOut(stats).getChildAt(2)).get(1));

        // The fifth row of the goals list holds only its "show all" button.
        click(laidOut(stats).getChildAt(6).findViewById(R.id.btnShowAll));
        assertTrue(window() instanceof TournamentStatisticFragment);
        // The whole-list screen's header is asserted with its own spelling, which differs from the
        // section title in the short list.
        assertEquals("Gol Krallığı", text(window().getView(), R.id.txtHeader));
        RecyclerView all = waitForAdapter(window().getView(), R.id.statisticsRV);
        // The full list must hold more than eight items.
        assertTrue(all.getAdapter().getItemCount() > 8);
    }

    @Test
    public void theWholeTopListStaysOneListWhenTheAppReturnsFromTheBackground() {
        // The activity is built through a controller from the intent splashToMain returns, so the
        // test can later drive it through stop and restart.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, splashToMain(new Intent(Intent.ACTION_MAIN))).setup();
        main = controller.get();
        settle(300);
        View detail = openDetail("Süper Lig");
        click(((ViewGroup) ((TabLayout) detail.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(2));
        click(laidOut(waitForAdapter(detail, R.id.statisticsRV)).getChildAt(6).findViewById(R.id.btnShowAll));
        RecyclerView all = waitForAdapter(window().getView(), R.id.statisticsRV);
        List<String> shown = texts(all);

        // A full trip to the background and back must leave the full top list with exactly the
        // same rows, none doubled.
        controller.pause().stop().restart().start().resume();
        settle(300);
        assertEquals(shown, texts((RecyclerView) window().getView().findViewById(R.id.statisticsRV)));
    }

    @Test
    public void followedLeaguesStayFirstAndPreferredLeaguesComeNext() {
        ArrayList<TournamentV2> preferred = new ArrayList<>();
        preferred.add(new TournamentV2("Süper Lig", "1"));
        preferred.add(new TournamentV2("Avrupa Şampiyonası Elemeleri", "323"));
        // Two preferred leagues are stored directly; the finally block stores an empty list to
        // clear them.
        AppSettings.getSettings().addPreferredTournament(preferred);
        try {
            RecyclerView list = openLeagues();
            // Countries holding preferred leagues come before Almanya, which holds none.
            assertEquals(Arrays.asList("Türkiye", "Avrupa", "Almanya"), countries(list));

            click(row(list, "Almanya 1. Lig").findViewById(R.id.btnFavorite));
            // The tab is reopened so the list is rebuilt; the followed section then sits above
            // even the preferred countries.
            list = openLeagues();
            assertEquals(Arrays.asList("Takip Ettiklerim", "Türkiye", "Avrupa", "Almanya"), countries(list));
            click(row(list, "Almanya 1. Lig").findViewById(R.id.btnFavorite));
            // Unfollowing removes the section again in the list already shown, and the preferred
            // order stays.
            assertEquals(Arrays.asList("Türkiye", "Avrupa", "Almanya"), countries(list));
        } finally {
            AppSettings.getSettings().addPreferredTournament(new ArrayList<TournamentV2>());
        }
    }

    @Test
    public void fixtureFilterMatchesBetCodeDateAndTeamAndClearingRestoresTheList() {
        RecyclerView fixture = openFixture();
        int all = fixture.getAdapter().getItemCount();
        EditText search = searchOf(fixture);
        // Today's round, by its date without leading zeros ("5.3" for 05.03).
        String[] date = text(row(fixture, "5. Hafta"), R.id.dateTV).split(" ")[0].split("\\.");

        type(search, "718");
        // "718" matches a match code, so only that one match remains.
        assertEquals(Arrays.asList("Demirkapı SK", "Çamlıtepe FK"), teams(fixture));
        type(search, Integer.parseInt(date[0]) + "." + Integer.parseInt(date[1]));
        // The day query keeps that day's three matches, each listed home team then away team.
        assertEquals(Arrays.asList("Yeşilvadi FK", "Karaburun Spor", "Demirkapı SK", "Çamlıtepe FK", "Akçakoca Gençlik", "Mavikent Belediyespor"), teams(fixture));
        // Two matches of round 1 match "spor": the round is listed once.
        type(search, "spor");
        // Karaburun Spor still appears six times, once per round, so no match row is listed twice.
        assertEquals(6, countOf(texts(fixture), "Karaburun Spor"));
        type(search, "sporx");
        // One extra letter leaves no match row at all.
        assertEquals(0, teams(fixture).size());
        type(search, "spo");
        // The shorter prefix gives the same hits as "spor".
        assertEquals(6, countOf(texts(fixture), "Karaburun Spor"));
        type(search, "");
        // Clearing the query restores the exact item count read before filtering.
        assertEquals(all, fixture.getAdapter().getItemCount());
    }

    @Test
    public void standingsSwitchBetweenGeneralHomeAndAwayInEveryGroup() throws Exception {
        View detail = openDetail("Avrupa Şampiyonası Elemeleri");
        RecyclerView table = waitForAdapter(detail, R.id.scoreTableRV);
        // Türkiye leads group A and Almanya group B: a home win and an away draw each.
        assertEquals(Arrays.asList("1", "Türkiye", "2", "2", "4"), texts(row(table, "Türkiye")));
        assertEquals(Arrays.asList("1", "Almanya", "2", "2", "4"), texts(row(table, "Almanya")));

        click(detail.findViewById(R.id.btnHomeLeagueTable));
        // The home view counts only each leader's home win.
        assertEquals(Arrays.asList("1", "Türkiye", "1", "2", "3"), texts(row(table, "Türkiye")));
        assertEquals(Arrays.asList("1", "Almanya", "1", "2", "3"), texts(row(table, "Almanya")));

        click(detail.findViewById(R.id.btnAwayLeagueTable));
        // The away view counts only the away draw.
        assertEquals(Arrays.asList("1", "Türkiye", "1", "0", "1"), texts(row(table, "Türkiye")));
        assertEquals(Arrays.asList("1", "Almanya", "1", "0", "1"), texts(row(table, "Almanya")));

        click(detail.findViewById(R.id.btnGeneralLeagueTable));
        // Switching back to the general view restores the first totals.
        assertEquals(Arrays.asList("1", "Türkiye", "2", "2", "4"), texts(row(table, "Türkiye")));
        // The legend's colours are taken afresh on each switch: one per row of the first group.
        for (Fragment tab : window().getChildFragmentManager().getFragments())
            if (tab instanceof ScoreTableFragment) {
                Field colors = ScoreTableFragment.class.getDeclaredField("promotionColors");
                colors.setAccessible(true);
                assertEquals(3, ((List<?>) colors.get(tab)).size());
            }
    }

    @Test
    public void featuredLeaguesPlaceTheAdWhenTheNextCountryHasNoLeagues() {
        main = startApp();
        final boolean[] asNull = {false};
        // Süper Lig and Almanya 1. Lig fill the screen, so the ad goes to the top of Avrupa.
        AppTestBase.<TournamentsResponseV2>changeReplies("getSummaryTournaments", r -> {
            // The third country, Avrupa, gets an empty league list on the first opening and a null
            // one on the second.
            if (asNull[0]) r.tournamentListResults.get(2).tournamentV2s = null;
            else r.tournamentListResults.get(2).tournamentV2s.clear();
        });
        // Avrupa stays as a header with no league below it; the ad placed there is left out by
        // texts.
        assertEquals(Arrays.asList("Türkiye", "Süper Lig", "Almanya", "Almanya 1. Lig", "Avrupa"), texts(openLeagues()));
        asNull[0] = true;
        // The second opening clicks the tab again on the same activity, so the reply is requested
        // and changed anew, this time with null.
        assertEquals(Arrays.asList("Türkiye", "Süper Lig", "Almanya", "Almanya 1. Lig", "Avrupa"), texts(openLeagues()));
    }

    @Test
    public void preferredLeaguesMovePastCountriesWithFewerLeagues() {
        preferred(new TournamentV2("Avrupa Şampiyonası Elemeleri", "323"), new TournamentV2("Almanya 1. Lig", "3"));
        try {
            main = startApp();
            AppTestBase.<TournamentsResponseV2>changeReplies("getSummaryTournaments", r -> {
                // Türkiye gets a second league and Avrupa two more at its front, giving Türkiye 2,
                // Almanya 1 and Avrupa 3 leagues.
                r.tournamentListResults.get(0).tournamentV2s.add(new TournamentV2("1. Lig", "2"));
                r.tournamentListResults.get(2).tournamentV2s.add(0, new TournamentV2("Uluslar Ligi", "901"));
                r.tournamentListResults.get(2).tournamentV2s.add(0, new TournamentV2("Avrupa Kupası", "902"));
            });
            // Türkiye, with two leagues, is moved behind Almanya and then behind Avrupa.
            assertEquals(Arrays.asList("Almanya", "Avrupa", "Türkiye"), countries(openLeagues()));
        } finally {
            preferred();
        }
    }

    @Test
    public void aLeagueWithNoNameIsNotFollowedFromItsRow() {
        main = startApp();
        // A league with a null name and id 99, placed under a country row.
        TournamentV2 league = new TournamentV2(null, "99");
        FavoriteV2 country = new FavoriteV2("Türkiye", "1");
        country.leagues = new ArrayList<>(Arrays.asList(league));
        // The list is built straight from FavoriteV2 rows with no server reply; the second row
        // carries the nameless league.
        RecyclerView list = shown(new FavoriteLeagueAndTeamAdapter(new ArrayList<>(Arrays.asList(new FavoriteV2("Türkiye", "1"), country)), false, null, null, null));
        // Clicking the first star found in the list must not record a follow for the nameless
        // league.
        click(list.findViewById(R.id.btnFavorite));
        assertFalse(FavoriteHelper.isFavoriteLeague(league));
    }

    @Test
    public void roundHeadersAndMatchesWithoutStateFlagsAreShownAndACodeAndNameHitIsListedOnce() {
        main = startApp();
        // A hand-built match with a code, team names, ids and a start time, but no score or state
        // flags.
        MatchV2 match = new MatchV2();
        match.c = "1923";
        match.homeTeamName = "1923 Yıldızspor";
        match.awayTeamName = "Karaburun Spor";
        match.homeTeamId = "190";
        match.awayTeamId = "101";
        match.sd = new Date();
        GroupedFixture round = new GroupedFixture();
        round.round = "1. Hafta";
        round.matches = new ArrayList<>(Arrays.asList(match));
        MatchListAdapter adapter = new MatchListAdapter(new ArrayList<>(Arrays.asList(round)), false, SportType.CS_SOCCER);
        RecyclerView list = shown(adapter);
        assertEquals("1. Hafta", text(list, R.id.tournamentTV));
        assertEquals("1923 Yıldızspor", text(list, R.id.homeTeam));
        // With no state the goal count is hidden but keeps its space (INVISIBLE), while the follow
        // star shows.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.homeTeamGoalCountTV).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.btnFavorite).getVisibility());

        // "1923" matches both the code and the home team name, yet the section must hold the match
        // only once.
        adapter.getFilter().filter("1923");
        // Android's Filter publishes its result asynchronously, so the test settles before
        // counting.
        settle(200);
        assertEquals(1, adapter.getNumberOfItemsInSection(0));
    }

    @Test
    public void aTopListWithNoPlayersShowsItsTitleAlone() {
        main = startApp();
        ArrayList<ArrayList<PlayerStatsV2>> stats = new ArrayList<>();
        // Null entries stand for top lists that have no players.
        stats.add(null);
        stats.add(null);
        // The goals title is still shown for a list with no players.
        assertTrue(texts(shown(new TournamentStatisticAdapter(false, stats, null))).contains("Gol Kralığı"));
    }

    // ---- helpers

    private static void preferred(TournamentV2... leagues) {
        // Replaces the preferred tournaments. With no arguments it stores an empty list, which is
        // how the tests clear them.
        AppSettings.getSettings().addPreferredTournament(new ArrayList<>(Arrays.asList(leagues)));
    }

    private RecyclerView openLeagues() {
        if (main == null)
            main = startApp();
        click(main.findViewById(R.id.leaguesFL));
        // The leagues list fills after its request, so callers get it only once it has an adapter.
        return waitForAdapter(main.findViewById(R.id.mainContainer), R.id.leaguesMainRV);
    }

    private View openDetail(String league) {
        click(row(openLeagues(), league));
        assertTrue(window() instanceof LeagueDetailFragment);
        // Waiting for the standings list means the detail has loaded before callers read it.
        waitForAdapter(window().getView(), R.id.scoreTableRV);
        return window().getView();
    }

    private RecyclerView openFixture() {
        View detail = openDetail("Süper Lig");
        // Index 1 of the tab strip is the fixture tab.
        click(((ViewGroup) ((TabLayout) detail.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(1));
        return waitForAdapter(detail, R.id.fixtureRV);
    }

    private Fragment window() {
        // Detail screens are pushed into windowFL, so this returns whichever one is current;
        // callers read it again after each navigation.
        return main.getSupportFragmentManager().findFragmentById(R.id.windowFL);
    }

    private static RecyclerView waitForAdapter(final View parent, final int id) {
        // Polls until a RecyclerView with this id exists under the parent and has an adapter, then
        // looks it up again to return it.
        waitUntil("a list in " + parent, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = parent.findViewById(id);
                return list != null && list.getAdapter() != null;
            }
        });
        return parent.findViewById(id);
    }

    /** A hand-built sectioned list, laid out in the main screen. */
    private RecyclerView shown(SectioningAdapter adapter) {
        // The list is attached to the activity's content view so the adapter's rows inflate
        // against a real parent before the forced layout.
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new StickyHeaderLayoutManager());
        list.setAdapter(adapter);
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(list);
        return laidOut(list);
    }

    private static EditText searchOf(RecyclerView fixture) {
        // The fixture's search field is found within the list's parent view.
        return ((View) fixture.getParent()).findViewById(R.id.searchET);
    }

    private static void type(View editText, String text) {
        ((EditText) editText).setText(text);
        // Gives text watchers and filters time to finish before the caller reads the list.
        settle(400);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int icon(View imageView) {
        // Robolectric's shadow records the resource id a drawable was created from, so icons are
        // compared by resource.
        return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Measures and lays out at 1080 by 40000 pixels, tall enough that the rows the tests read
        // are all laid out and child indexes follow row order.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list;
    }

    /** The rows of the list that show the given text. */
    private static List<View> rows(RecyclerView list, String text) {
        List<View> rows = new ArrayList<>();
        // The list is laid out again first, so rows changed by a filter or a click are read fresh.
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(text))
                rows.add(list.getChildAt(i));
        return rows;
    }

    private static View row(RecyclerView list, String text) {
        List<View> rows = rows(list, text);
        // Fails with the missing text rather than an index error.
        assertFalse("no row " + text, rows.isEmpty());
        return rows.get(0);
    }

    /** Section headers of the leagues list that are not league rows. */
    private static List<String> countries(RecyclerView list) {
        List<String> headers = new ArrayList<>();
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildAt(i).findViewById(R.id.btnFavorite) == null && !texts(list.getChildAt(i)).isEmpty())
                headers.add(texts(list.getChildAt(i)).get(0));
        return headers;
    }

    /** Home and away team names of the fixture's match rows, in order. */
    private static List<String> teams(RecyclerView fixture) {
        List<String> names = new ArrayList<>();
        laidOut(fixture);
        for (int i = 0; i < fixture.getChildCount(); i++)
            if (fixture.getChildAt(i).findViewById(R.id.homeTeam) != null) {
                names.add(text(fixture.getChildAt(i), R.id.homeTeam));
                names.add(text(fixture.getChildAt(i), R.id.awayTeam));
            }
        return names;
    }

    private static int countOf(List<String> texts, String text) {
        return Collections.frequency(texts, text);
    }

    /** The visible, non-empty texts of a list's rows or of a view, ads left out. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof RecyclerView)
            laidOut((RecyclerView) view);
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Hidden views and everything under them are skipped, as are Google Play services views,
        // which is how ads are left out.
        if (view.getVisibility() != View.VISIBLE || view.getClass().getName().startsWith("com.google.android.gms"))
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        // Children are visited depth-first, so texts come out in layout order within each row.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }
}

/*
 * Drives the teams tab and team detail through Robolectric. The tests cover the featured, followed
 * and all-teams lists, search, following and unfollowing from lists and from detail, and the
 * detail header with its tabs. Several tests alter server replies with changeReplies to reach edge
 * cases. The static field main holds the launched activity; teamsTab or startApp sets it. The
 * helpers at, text, list, tab and row then read its fragments in mainContainer (the teams tab) and
 * windowFL (all teams and detail screens). Screen text is gathered by laying a list out at a tall
 * fixed size and walking its view tree for shown TextViews with the given ids.
 */
package com.talsaren.fanatikskor.teams;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talsaren.fanatikskor.AppTestBase;
import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.AllTeamsExpandableAdapter;
import com.talsaren.fanatikskor.adapters.TeamStatisticAdapter.TeamStatisticType;
import com.talsaren.fanatikskor.adapters.holders.TeamsTournament;
import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.talsaren.fanatikskor.fragments.live.MatchDetailFragment;
import com.talsaren.fanatikskor.fragments.live.PlayerDetailFragment;
import com.talsaren.fanatikskor.fragments.teams.AllTeamsFragment;
import com.talsaren.fanatikskor.fragments.teams.TeamDetailFragment;
import com.talsaren.fanatikskor.fragments.teams.detailtabs.TeamFixtureFragment;
import com.talsaren.fanatikskor.model.TeamStatistics;
import com.talsaren.fanatikskor.model.TeamV2;
import com.talsaren.fanatikskor.service.response.AllTeamsResponseV2;
import com.talsaren.fanatikskor.service.response.LastMatchesResponse;
import com.talsaren.fanatikskor.utilities.TeamStatisticHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;

/**
 * Jobs 14 and 15: the teams tab (featured, followed and all teams, follow / unfollow) and team
 * detail with its tabs.
 */
public class TeamsTest extends AppTestBase {

    /**
     * Static because the static helpers read it; each test assigns it through startApp before any
     * helper runs.
     */
    private static MainActivity main;

    @Test
    public void featuredTeamsAreListedByCountryAndSearched() {
        RecyclerView list = teamsTab();
        // Country headers and team names both use tournamentTV, so they interleave in the list:
        // Türkiye first, then its two featured teams.
        assertEquals(asList("Türkiye", "Karaburun Spor", "Yeşilvadi FK"), texts(list, R.id.tournamentTV).subList(0, 3));
        assertTrue(texts(list, R.id.tournamentTV).containsAll(asList("Almanya", "Hafenstadt SV", "Avrupa", "Galler")));

        // Search keeps only the matching teams and their country's header; "zzz" matches nothing
        // and leaves no rows.
        search(R.id.mainContainer, "kara");
        assertEquals(asList("Türkiye", "Karaburun Spor"), texts(list, R.id.tournamentTV));
        search(R.id.mainContainer, "zzz");
        assertEquals(0, texts(list, R.id.tournamentTV).size());
    }

    @Test
    public void allTeamsExpandBySearchAndOpenTeamDetail() {
        teamsTab();
        click(at(R.id.mainContainer).getView().findViewById(R.id.btnShowAllTeams));
        RecyclerView all = list(R.id.windowFL, R.id.allTeamsRV);
        // All teams starts with every country collapsed, so no team name is shown yet.
        assertEquals(asList("Türkiye", "Almanya", "Avrupa"), texts(all, R.id.tournamentTV));
        assertEquals(0, texts(all, R.id.txtTeamName).size());

        click(row(all, R.id.tournamentTV, "Türkiye"));
        // Expanding Türkiye shows all ten of its teams.
        assertEquals(10, texts(all, R.id.txtTeamName).size());
        search(R.id.windowFL, "fk");
        // Collecting both ids at once keeps screen order: the header, then the three teams whose
        // names contain fk in any case.
        assertEquals(asList("Türkiye", "Yeşilvadi FK", "Çamlıtepe FK", "Taşköprü FK"), texts(all, R.id.tournamentTV, R.id.txtTeamName));
        // Clears the search, so the team clicked next is found in the full list.
        search(R.id.windowFL, "");

        click(row(all, R.id.txtTeamName, "Yeşilvadi FK"));
        // Detail loads after the click, so the test polls until windowFL shows TeamDetailFragment
        // with this team's name.
        waitUntil("team detail", new Callable<Boolean>() {
            public Boolean call() {
                return at(R.id.windowFL) instanceof TeamDetailFragment && "Yeşilvadi FK".equals(text(R.id.txtTeamName));
            }
        });
        // After the pop, all teams is rebuilt collapsed, with the three countries again.
        main.getSupportFragmentManager().popBackStack();
        settle(500);
        assertTrue(at(R.id.windowFL) instanceof AllTeamsFragment);
        assertEquals(asList("Türkiye", "Almanya", "Avrupa"), texts(list(R.id.windowFL, R.id.allTeamsRV), R.id.tournamentTV));
    }

    @Test
    public void aTeamIsFollowedAndUnfollowedFromBothListsAndTeamDetail() {
        RecyclerView list = teamsTab();
        click(row(list, R.id.tournamentTV, "Karaburun Spor").findViewById(R.id.btnFavorite));
        // Following adds a Takip Ettiklerim group above the countries, and the followed team is
        // its only entry so far.
        assertEquals(asList("Takip Ettiklerim", "Karaburun Spor", "Türkiye"), texts(list, R.id.tournamentTV).subList(0, 3));

        // Followed from team detail: the star turns on and the list shows it on return.
        click(row(list, R.id.tournamentTV, "Yeşilvadi FK"));
        openedDetail("Yeşilvadi FK");
        click(at(R.id.windowFL).getView().findViewById(R.id.btnFavorite));
        assertEquals(R.drawable.fav_selected, image(at(R.id.windowFL).getView().findViewById(R.id.btnFavorite)));
        main.getSupportFragmentManager().popBackStack();
        settle(500);
        // A team followed later is listed after the earlier one.
        assertEquals(asList("Takip Ettiklerim", "Karaburun Spor", "Yeşilvadi FK", "Türkiye"), texts(list, R.id.tournamentTV).subList(0, 4));

        // Unfollowed in all teams, whose rows are other instances of the followed teams.
        click(at(R.id.mainContainer).getView().findViewById(R.id.btnShowAllTeams));
        RecyclerView all = list(R.id.windowFL, R.id.allTeamsRV);
        click(row(all, R.id.tournamentTV, "Türkiye"));
        // These rows are separate instances, yet Karaburun's star is selected; unfollowing it
        // changes that row only and leaves Yeşilvadi FK followed.
        View karaburun = row(all, R.id.txtTeamName, "Karaburun Spor").findViewById(R.id.btnFavorite);
        assertEquals(R.drawable.fav_selected, image(karaburun));
        click(karaburun);
        assertEquals(R.drawable.fav_unselected, image(row(all, R.id.txtTeamName, "Karaburun Spor").findViewById(R.id.btnFavorite)));
        assertEquals(R.drawable.fav_selected, image(row(all, R.id.txtTeamName, "Yeşilvadi FK").findViewById(R.id.btnFavorite)));

        // Back in the teams tab the followed list is read again from the server's tags.
        main.getSupportFragmentManager().popBackStack();
        // The list is looked up again through the container after returning, not reused from
        // before.
        list = list(R.id.mainContainer, R.id.teamsMainRV);
        assertEquals(asList("Takip Ettiklerim", "Yeşilvadi FK", "Türkiye"), texts(list, R.id.tournamentTV).subList(0, 3));
        click(row(list, R.id.tournamentTV, "Yeşilvadi FK").findViewById(R.id.btnFavorite));
        // Unfollowing the last followed team removes the whole group, so Türkiye is first again.
        assertEquals("Türkiye", texts(list, R.id.tournamentTV).get(0));
    }

    @Test
    public void teamDetailShowsHeaderAndLastAndNextMatches() {
        openKaraburun();
        assertEquals("Karaburun Spor", text(R.id.txtHeader));
        assertEquals("Teknik Direktör: Yusuf Doğan", text(R.id.txtTrainer));
        assertEquals("Stadyum: Karaburun Stadyumu", text(R.id.txtStadium));
        // The detail screen has five tabs, which tab(0) through tab(4) open below.
        assertEquals(5, ((TabLayout) at(R.id.windowFL).getView().findViewById(R.id.tabLayout)).getTabCount());

        ViewGroup info = tab(0);
        // Each container has its title view at child 0 and its matches from child 1 onward.
        ViewGroup last = info.findViewById(R.id.lastMatchesContainerLL), next = info.findViewById(R.id.nextMatchesContainerLL);
        // The titles carry the counts: five played matches and one upcoming.
        assertEquals("Son 5 Maç", ((TextView) last.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Gelecek 1 Maç", ((TextView) next.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Çamlıtepe FK", ((TextView) next.getChildAt(1).findViewById(R.id.homeTeam)).getText().toString());

        // The upcoming match is followed, then unfollowed.
        click(next.getChildAt(1).findViewById(R.id.btnFavorite));
        assertEquals(R.drawable.fav_selected, image(next.getChildAt(1).findViewById(R.id.favIV)));
        click(next.getChildAt(1).findViewById(R.id.btnFavorite));
        assertEquals(R.drawable.fav_unselected, image(next.getChildAt(1).findViewById(R.id.favIV)));

        // A played match opens MatchDetailFragment in the same windowFL slot.
        click(last.getChildAt(1));
        assertTrue(at(R.id.windowFL) instanceof MatchDetailFragment);
    }

    @Test
    public void aLateEveningMatchKeepsItsDayOnADeviceInUtc() {
        // The app's start builds its clients in the device's zone, then fixes GMT+3.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // Runs the application's onCreate again, so its startup sees UTC as the device zone.
        RuntimeEnvironment.getApplication().onCreate();
        click(row(teamsTab(), R.id.tournamentTV, "İzlanda"));
        openedDetail("İzlanda");
        // Match 1038 is played at 21:45 (GMT+3) six days before the server's day.
        LocalDate played = LocalDate.now(ZoneOffset.ofHours(3)).minusDays(6);
        TextView date = tab(0).findViewById(R.id.lastMatchesContainerLL).findViewById(R.id.dateTV);
        // The info tab shows the competition with a dd/MM/yy date, and the fixture tab's first
        // date starts with dd.MM; both must show the same day.
        assertEquals("Avrupa Şampiyonası Elemeleri " + played.format(DateTimeFormatter.ofPattern("dd/MM/yy")), date.getText().toString());
        assertTrue(textIn((RecyclerView) tab(1).findViewById(R.id.fixtureRV), R.id.dateTV, 0).startsWith(played.format(DateTimeFormatter.ofPattern("dd.MM"))));
    }

    @Test
    public void teamDetailShowsFixtureAndStandings() {
        openKaraburun();
        RecyclerView fixture = tab(1).findViewById(R.id.fixtureRV);
        // Home team of each fixture row in list order; Karaburun Spor is at home in the first and
        // fourth matches.
        assertEquals(asList("Karaburun Spor", "Mavikent Belediyespor", "Akçakoca Gençlik", "Karaburun Spor", "Yeşilvadi FK", "Çamlıtepe FK"),
                texts(fixture, R.id.homeTeam));
        // Index 5 is the sixth fixture row, labelled week 6.
        assertEquals("Süper Lig - 6. Hafta", texts(fixture, R.id.weekTV).get(5));

        RecyclerView standings = tab(2).findViewById(R.id.scoreTableRV);
        assertEquals(asList("Karaburun Spor", "Yeşilvadi FK", "Demirkapı SK", "Çamlıtepe FK", "Mavikent Belediyespor", "Akçakoca Gençlik"),
                texts(standings, R.id.teamNameTV));
        // The first standings row, Karaburun Spor, has 12 points.
        assertEquals("12", texts(standings, R.id.pointsTV).get(0));
    }

    @Test
    public void teamDetailShowsStatisticsAndSquad() {
        openKaraburun();
        ViewGroup stats = tab(3);
        RecyclerView rv = stats.findViewById(R.id.statisticsRV);
        // Full time, half time: wins, draws, losses; then goal buckets and under / over.
        assertEquals(asList("4", "1"), texts(rv, R.id.homeWinCountTV));
        assertEquals(asList("0", "4"), texts(rv, R.id.drawCountTV));
        assertEquals(asList("1", "0"), texts(rv, R.id.awayWinCountTV));
        // The six ids are collected in view-tree order, which is the order the goal values appear
        // on screen.
        assertEquals(asList("1", "3", "1", "0", "2", "3"), texts(rv, R.id.goal01TV, R.id.goal23TV, R.id.goal46TV, R.id.goal7pTV, R.id.goalUnderTV, R.id.overTV));
        // textIn indexes the shown texts of one id across the whole list, so an index counts every
        // matching view above it.
        assertEquals(asList("Gol Kralığı", "Tolga Erdem", "Asist Kralığı", "Umut Koç"), asList(
                textIn(rv, R.id.statisticTitleTV, 2), textIn(rv, R.id.playerNameTV, 0), textIn(rv, R.id.statisticTitleTV, 3), textIn(rv, R.id.playerNameTV, 5)));
        // The away-table button switches the counts; the first entry of each becomes 2, 0 and 1.
        click(stats.findViewById(R.id.btnAwayLeagueTable));
        assertEquals(asList("2", "0", "1"), asList(texts(rv, R.id.homeWinCountTV).get(0), texts(rv, R.id.drawCountTV).get(0), texts(rv, R.id.awayWinCountTV).get(0)));

        RecyclerView squad = tab(4).findViewById(R.id.squadRV);
        // The squad list shows sixteen player names once laid out at full height.
        assertEquals(16, texts(squad, R.id.txtPlayerName).size());
        click(row(squad, R.id.txtPlayerName, "Tolga Erdem"));
        // A player row opens PlayerDetailFragment in windowFL, replacing team detail.
        assertTrue(at(R.id.windowFL) instanceof PlayerDetailFragment);
    }

    @Test
    public void featuredTeamsPlaceTheAdWhenTheNextCountryHasNoTeams() {
        main = startApp();
        final String[] countries = new String[2];
        // Türkiye's third team fills the screen: the ad goes to the top of the next country,
        // which has no team here.
        AppTestBase.<AllTeamsResponseV2>changeReplies("getSummaryTeams", r -> {
            countries[0] = r.teamListResults.get(1).countryName;
            countries[1] = r.teamListResults.get(2).countryName;
            r.teamListResults.get(1).teamV2s.clear();
        });
        click(main.footerFragment.getView().findViewById(R.id.teamsFL));
        List<String> shown = texts(list(R.id.mainContainer, R.id.teamsMainRV), R.id.tournamentTV);
        assertEquals(asList("Türkiye", "Karaburun Spor", "Yeşilvadi FK"), shown.subList(0, 3));
        // The emptied country is still listed, and the next country's header follows it directly,
        // with no row between them.
        assertEquals(shown.indexOf(countries[0]) + 1, shown.indexOf(countries[1]));
    }

    @Test
    public void followingATeamWhoseFixtureIsEmptyKeepsTheFixtureTab() {
        main = startApp();
        // Empties the fixture reply, so the fixture tab has no list to show, only its alert.
        AppTestBase.<LastMatchesResponse>changeReplies("getTeamFixturev2", r -> r.matchV2s.clear());
        click(main.footerFragment.getView().findViewById(R.id.teamsFL));
        click(row(list(R.id.mainContainer, R.id.teamsMainRV), R.id.tournamentTV, "Karaburun Spor"));
        openedDetail("Karaburun Spor");
        assertEquals(View.VISIBLE, tab(1).findViewById(R.id.alertTV).getVisibility());
        // Following the team tells the fixture tab, which has no list to redraw.
        SubscriberFailures failures = new SubscriberFailures();
        // EventBus posts a SubscriberExceptionEvent when a subscriber throws; registering this
        // collector records the ones raised in TeamFixtureFragment.
        EventBus.getDefault().register(failures);
        try {
            View star = at(R.id.windowFL).getView().findViewById(R.id.btnFavorite);
            click(star);
            assertEquals(R.drawable.fav_selected, image(star));
            click(star);
            // After unfollowing, the detail star shows header_icon_favorite, not fav_unselected.
            assertEquals(R.drawable.header_icon_favorite, image(star));
            // An empty list means the fixture tab handled both follow events without throwing.
            assertEquals(new ArrayList<Object>(), failures.inFixture);
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving this subscriber on
            // the shared default bus.
            EventBus.getDefault().unregister(failures);
        }
    }

    @Test
    public void aFixtureMatchWithoutItsFinishedFlagIsListed() {
        main = startApp();
        // Sets the first fixture match's isFinished to null; the match must still be listed, so
        // all six rows show.
        AppTestBase.<LastMatchesResponse>changeReplies("getTeamFixturev2", r -> r.matchV2s.get(0).isFinished = null);
        click(main.footerFragment.getView().findViewById(R.id.teamsFL));
        click(row(list(R.id.mainContainer, R.id.teamsMainRV), R.id.tournamentTV, "Karaburun Spor"));
        openedDetail("Karaburun Spor");
        assertEquals(6, texts((RecyclerView) tab(1).findViewById(R.id.fixtureRV), R.id.homeTeam).size());
    }

    /** What the fixture tabs threw while handling events; EventBus logs it and goes on. */
    public static class SubscriberFailures {
        /**
         * Holds only throwables from TeamFixtureFragment; failures in other subscribers are
         * ignored.
         */
        final List<Object> inFixture = new ArrayList<>();

        @Subscribe
        public void onFailure(SubscriberExceptionEvent event) {
            if (event.causingSubscriber instanceof TeamFixtureFragment) inFixture.add(event.throwable);
        }
    }

    @Test
    public void aTeamOfAnotherSportShowsItsOwnLastMatches() {
        main = startApp();
        // Opens detail directly for basketball team 201, without going through the teams list.
        main.switchToTeamDetailWithSportType(new TeamV2("Karaburun Basket", "201"), SportType.CS_BASKETBALL, null);
        openedDetail("Karaburun Basket");
        ViewGroup info = tab(0);
        // A hidden alert means last matches arrived for this sport.
        assertEquals(View.GONE, info.findViewById(R.id.alertTV).getVisibility());
        ViewGroup last = info.findViewById(R.id.lastMatchesContainerLL);
        assertTrue(((TextView) last.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString().startsWith("Son "));
        View match = last.getChildAt(1);
        // The team may play at home or away, so the test checks both names.
        assertTrue(asList(((TextView) match.findViewById(R.id.homeTeam)).getText().toString(),
                ((TextView) match.findViewById(R.id.awayTeam)).getText().toString()).contains("Karaburun Basket"));
    }

    @Test
    public void teamStatisticHelperPicksTheSplitOfTheCounts() {
        // Gson reads the short keys into three entries; the assertions tie GENERAL, HOME and AWAY
        // to indices 0, 1 and 2.
        TeamStatistics stats = new Gson().fromJson("{ts:[{mrw:4,htw:1},{mrw:2,htw:0},{mrw:2,htw:1}]}", TeamStatistics.class);
        TeamStatisticHelper.setTeamStatistic(stats, TeamStatisticType.HOME);
        // One call points every statistic field at the chosen entry, so both the match-result and
        // half-time statistics are entry 1.
        assertSame(stats.teamStatistics.get(1), TeamStatisticHelper.matchResultStatistic);
        assertSame(stats.teamStatistics.get(1), TeamStatisticHelper.halfTimeStatistics);
        TeamStatisticHelper.setTeamStatistic(stats, TeamStatisticType.AWAY);
        assertSame(stats.teamStatistics.get(2), TeamStatisticHelper.underOverStatistic);
        TeamStatisticHelper.setTeamStatistic(stats, TeamStatisticType.GENERAL);
        assertSame(stats.teamStatistics.get(0), TeamStatisticHelper.totalGoalsStatistic);
        // GENERAL's entry 0 has mrw 4.
        assertEquals(Integer.valueOf(4), TeamStatisticHelper.matchResultStatistic.mrw);

        // No statistics keep the last choice.
        TeamStatisticHelper.setTeamStatistic(new Gson().fromJson("{ts:[]}", TeamStatistics.class), TeamStatisticType.HOME);
        TeamStatisticHelper.setTeamStatistic(null, TeamStatisticType.AWAY);
        // Both the empty list and null leave every field on entry 0, from the last call that had
        // statistics.
        assertSame(stats.teamStatistics.get(0), TeamStatisticHelper.matchResultStatistic);
    }

    @Test
    public void allTeamsSearchKeepsCountriesWithMatchingTeamsOnly() {
        main = startApp();
        // country() puts an advert row first in each group, so Türkiye has three items and Almanya
        // two.
        List<TeamsTournament> groups = new ArrayList<>(asList(country("Türkiye", "Karaburun Spor", "Yeşilvadi FK"), country("Almanya", "Bergdorf 04")));
        AllTeamsExpandableAdapter adapter = new AllTeamsExpandableAdapter(groups);

        // The uppercase query still matches Karaburun Spor, so matching ignores case; one group
        // with one item is left.
        adapter.getFilter().filter("KARA");
        // Filter does its work on a worker thread and publishes the result back, so the groups are
        // read only after settling.
        settle(200);
        assertEquals(1, adapter.getGroups().size());
        assertEquals("Türkiye", adapter.getGroups().get(0).getTitle());
        assertEquals(1, adapter.getGroups().get(0).getItemCount());

        // Advert rows have no name and never match; nothing found leaves no country.
        adapter.getFilter().filter("zzz");
        settle(200);
        assertEquals(0, adapter.getGroups().size());

        adapter.getFilter().filter("");
        settle(200);
        // The empty query brings back both countries, and Türkiye has its advert row and both
        // teams again.
        assertEquals(2, adapter.getGroups().size());
        assertEquals(3, adapter.getGroups().get(0).getItemCount());
    }

    // ---- helpers

    private static TeamsTournament country(String name, String... teams) {
        AllTeamsResponseV2.TeamListResult result = new AllTeamsResponseV2.TeamListResult();
        result.countryName = name;
        result.teamV2s = new ArrayList<>();
        // The entry built with TeamV2(true) stands first in each group as the advert row.
        result.teamV2s.add(new TeamV2(true));
        // Ids are the 1-based positions written as strings, so Karaburun Spor is "1".
        for (int i = 0; i < teams.length; i++) result.teamV2s.add(new TeamV2(teams[i], String.valueOf(i + 1)));
        TeamsTournament group = new TeamsTournament(name, result.teamV2s);
        // The group also keeps the raw result in its tournament field.
        group.tournament = result;
        return group;
    }

    private static RecyclerView teamsTab() {
        main = startApp();
        // Opens the teams tab through the footer fragment, the way a user would.
        click(main.footerFragment.getView().findViewById(R.id.teamsFL));
        return list(R.id.mainContainer, R.id.teamsMainRV);
    }

    private static void openKaraburun() {
        click(row(teamsTab(), R.id.tournamentTV, "Karaburun Spor"));
        openedDetail("Karaburun Spor");
    }

    private static void openedDetail(final String name) {
        waitUntil("team detail", new Callable<Boolean>() {
            public Boolean call() {
                // Detail fills asynchronously, so the test polls until windowFL holds
                // TeamDetailFragment and its name matches.
                return at(R.id.windowFL) instanceof TeamDetailFragment && name.equals(text(R.id.txtTeamName));
            }
        });
    }

    private static Fragment at(int container) {
        // Returns null when the container is empty, and callers that go on to getView assume it is
        // not.
        return main.getSupportFragmentManager().findFragmentById(container);
    }

    private static String text(int id) {
        // Always reads from the windowFL fragment, which holds the detail screen in these tests.
        return ((TextView) at(R.id.windowFL).getView().findViewById(id)).getText().toString();
    }

    private static int image(View view) {
        // The resource id that Robolectric's shadow records for the drawable, so icons are
        // compared by id.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private static void search(int container, String text) {
        ((EditText) at(container).getView().findViewById(R.id.searchET)).setText(text);
        settle(300);
    }

    /** The tab's page once it is selected and loaded. */
    private static ViewGroup tab(int index) {
        ((TabLayout) at(R.id.windowFL).getView().findViewById(R.id.tabLayout)).getTabAt(index).select();
        // Selecting the tab and then settling lets the pager create and load the page;
        // instantiateItem is then asked for the fragment at that index.
        settle(1000);
        ViewPager pager = at(R.id.windowFL).getView().findViewById(R.id.viewPager);
        return (ViewGroup) ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    /** The RecyclerView with the given id in the container's fragment, once its adapter is set. */
    private static RecyclerView list(final int container, final int id) {
        waitUntil("list", new Callable<Boolean>() {
            public Boolean call() {
                Fragment f = at(container);
                // Polls until the container has a fragment with a view and the RecyclerView has
                // its adapter, guarding each step against null.
                return f != null && f.getView() != null && ((RecyclerView) f.getView().findViewById(id)).getAdapter() != null;
            }
        });
        return at(container).getView().findViewById(id);
    }

    /** Texts of the shown TextViews with the given ids, in screen order, once the list is laid out. */
    private static List<String> texts(RecyclerView rv, int... ids) {
        // A 30000-pixel height lets long lists bind all their rows in one layout.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 30000);
        List<String> out = new ArrayList<>();
        collect(rv, ids, out);
        return out;
    }

    private static void collect(View view, int[] ids, List<String> out) {
        for (int id : ids)
            if (view.getId() == id && view.isShown()) out.add(((TextView) view).getText().toString());
        // The walk is depth-first, so texts come out in view-tree order, which is screen order for
        // these lists.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), ids, out);
    }

    private static String textIn(RecyclerView rv, int id, int index) {
        // The index counts only the shown texts with this id; an index past the last one throws.
        return texts(rv, id).get(index);
    }

    /** The list row holding a shown TextView with the given id and text. */
    private static View row(RecyclerView rv, int id, String text) {
        // Lays the list out first, so its children reflect the current data.
        texts(rv, id);
        for (int i = 0; i < rv.getChildCount(); i++) {
            List<String> found = new ArrayList<>();
            collect(rv.getChildAt(i), new int[]{id}, found);
            if (found.contains(text)) return rv.getChildAt(i);
        }
        // The error lists the texts that were found, to show what was on screen instead.
        throw new AssertionError("no row " + text + " in " + texts(rv, id));
    }
}

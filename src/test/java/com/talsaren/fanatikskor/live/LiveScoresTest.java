/*
 * Drives the app end to end under Robolectric. Each test starts MainActivity with startApp and
 * acts on it through click, the header's drop-down menus and the search field. It then lets
 * delayed work and replies run with settle or waitUntil, and reads the rows of the current day
 * page's RecyclerView. The rows exist only after laidOut forces a 1080 by 5000 layout, and texts
 * and row walk those laid-out children. Follow state is checked against the server through
 * followedIds; a test that adds follows on the server or changes its address undoes that in
 * finally.
 */
package com.talsaren.fanatikskor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sun.net.httpserver.HttpServer;
import com.talsaren.fanatikskor.AppTestBase;
import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.MatchListAdapterV2;
import com.talsaren.fanatikskor.adapters.MatchSearchAdapter;
import com.talsaren.fanatikskor.extensions.CanliSkorProgressDialog;
import com.talsaren.fanatikskor.fragments.live.LiveScoresFragment;
import com.talsaren.fanatikskor.fragments.live.LiveSearchFragment;
import com.talsaren.fanatikskor.fragments.live.MatchListFragment;
import com.talsaren.fanatikskor.fragments.live.MatchSortedByDateFragment;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.model.TournamentV2;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.response.TagResponse;
import com.talsaren.fanatikskor.utilities.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Jobs 4-7: the live-score day lists, orders, sports, followed-only list, picked date, search and
 * following a match, driven from MainActivity against the score server stand-in.
 */
public class LiveScoresTest extends AppTestBase {

    @Test
    public void dayTabsListTodayUnderTournamentHeadersRefreshAndShowAnEmptyDay() {
        MainActivity main = startApp();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // There are 11 day tabs. Today is at index 7, with "Dün" at 6 and "Yarın" at 8, so there
        // are seven earlier days and three later ones.
        assertEquals(11, tabs.getTabCount());
        assertEquals("Bugün", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        assertEquals("Dün", tabs.getTabAt(6).getText());
        assertEquals("Yarın", tabs.getTabAt(8).getText());

        RecyclerView list = list(main);
        // The live tournament comes first, then the leagues in the sort order from the shared
        // rules.
        assertEquals(Arrays.asList("Canlı Maçlar", "Süper Lig", "1. Lig", "Almanya 1. Lig"), texts(list, R.id.tournamentTV));
        // Home team names are read top to bottom across all sections; header rows have no homeTeam
        // view and are skipped.
        assertEquals(Arrays.asList("Eisenburg SC", "Demirkapı SK", "Yeşilvadi FK", "Akçakoca Gençlik", "Taşköprü FK", "Bergdorf 04"), texts(list, R.id.homeTeam));

        // Today's page asks again after 20 s.
        TournamentV2 live = ((MatchListAdapterV2) list.getAdapter()).tournaments.get(1);
        // Moving the main looper's clock on 20 s runs the refresh that today's page has queued,
        // and settle then lets its reply arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        settle(1000);
        assertNotSame(live, ((MatchListAdapterV2) list.getAdapter()).tournaments.get(1));

        // Tab 3 is four days before today (7 − 3 = 4).
        tabs.getTabAt(3).select(); // four days ago: no match in any sport
        settle(1000);
        // An empty day shows the noResultLL panel and hides the list.
        assertEquals(View.VISIBLE, page(main).findViewById(R.id.noResultLL).getVisibility());
        assertEquals(View.GONE, page(main).findViewById(R.id.matchListRV).getVisibility());
    }

    @Test
    public void eachOrderAndEachSportReloadsTheList() {
        MainActivity main = startApp();
        // Each menu call opens the drop-down, picks an item and waits 1.5 s for the reload.
        menu(main, R.id.btnChangeOrder, R.id.txtByDate);
        assertEquals(Arrays.asList("Bergdorf 04", "Yeşilvadi FK", "Eisenburg SC", "Demirkapı SK", "Akçakoca Gençlik", "Taşköprü FK"), texts(list(main), R.id.homeTeam));

        menu(main, R.id.btnChangeOrder, R.id.txtByCode);
        assertEquals(Arrays.asList("Taşköprü FK", "Yeşilvadi FK", "Demirkapı SK", "Akçakoca Gençlik", "Bergdorf 04", "Eisenburg SC"), texts(list(main), R.id.homeTeam));
        // In code order, the first row carries bet code 373.
        assertEquals("373", texts(list(main), R.id.betCodeTV).get(0));

        menu(main, R.id.btnChangeOrder, R.id.txtByLive);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // The live order collapses the day tabs to a single "Canlı Maçlar" tab, which lists only
        // the two live matches.
        assertEquals(1, tabs.getTabCount());
        assertEquals("Canlı Maçlar", tabs.getTabAt(0).getText());
        assertEquals(Arrays.asList("Eisenburg SC", "Demirkapı SK"), texts(list(main), R.id.homeTeam));

        menu(main, R.id.btnChangeOrder, R.id.txtByLeague);
        // Going back to the league order restores all 11 day tabs.
        assertEquals(11, tabs.getTabCount());
        assertEquals("Canlı Maçlar", texts(list(main), R.id.tournamentTV).get(0));

        // These three arrays run in parallel by index. Soccer comes last, so the loop ends on the
        // sport the app started with.
        int[] sports = {R.id.txtBasketball, R.id.txtVolleyball, R.id.txtHandball, R.id.txtSoccer};
        String[] names = {"Basketbol", "Voleybol", "Hentbol", "Futbol"};
        String[] leagues = {"Basketbol Süper Ligi", "Voleybol 1. Ligi", "Hentbol Süper Ligi", "Süper Lig"};
        for (int i = 0; i < sports.length; i++) {
            menu(main, R.id.btnChangeSport, sports[i]);
            assertEquals(names[i], ((TextView) main.findViewById(R.id.txtSportName)).getText().toString());
            // Only the first two headers are checked: the live tournament and that sport's leading
            // league.
            assertEquals(Arrays.asList("Canlı Maçlar", leagues[i]), texts(list(main), R.id.tournamentTV).subList(0, 2));
        }
    }

    @Test
    public void aDayPageWhoseViewIsRebuiltListsItsMatchesAgainInEachOrder() {
        MainActivity main = startApp();
        // The page's view is destroyed and rebuilt while its fragment is kept, and its rows must
        // come back in the same order.
        rebuildPage(main);
        assertEquals(Arrays.asList("Eisenburg SC", "Demirkapı SK", "Yeşilvadi FK", "Akçakoca Gençlik", "Taşköprü FK", "Bergdorf 04"), texts(list(main), R.id.homeTeam));

        menu(main, R.id.btnChangeOrder, R.id.txtByDate);
        rebuildPage(main);
        assertEquals(Arrays.asList("Bergdorf 04", "Yeşilvadi FK", "Eisenburg SC", "Demirkapı SK", "Akçakoca Gençlik", "Taşköprü FK"), texts(list(main), R.id.homeTeam));

        // a page the system recreates has no date: it asks for nothing and leaves no loading cover
        MatchListFragment recreated = new MatchListFragment();
        // commitNow runs the transaction at once, so the fragment already has a view on the next
        // line.
        main.getSupportFragmentManager().beginTransaction().add(R.id.windowFL, recreated).commitNow();
        assertEquals(View.GONE, recreated.getView().findViewById(R.id.loadingFL).getVisibility());
    }

    @Test
    public void followedOnlyShowsFollowedMatchesOrItsPanel() {
        MainActivity main = startApp();
        // With nothing followed, turning on followed-only shows the panel with its message.
        click(main.findViewById(R.id.btnFavorites));
        settle(1000);
        assertEquals("Takip Ettiğiniz Maç Bulunamadı", ((TextView) page(main).findViewById(R.id.alertTV)).getText().toString());
        assertEquals(View.VISIBLE, page(main).findViewById(R.id.noResultLL).getVisibility());
        // The second press turns followed-only off again, so the full list is back.
        click(main.findViewById(R.id.btnFavorites));
        settle(1000);

        // Following this match puts it alone in the followed-only list, under its tournament
        // header.
        click(row(list(main), "Akçakoca Gençlik").findViewById(R.id.btnFavorite));
        click(main.findViewById(R.id.btnFavorites));
        settle(1000);
        assertEquals(Arrays.asList("Süper Lig"), texts(list(main), R.id.tournamentTV));
        assertEquals(Arrays.asList("Akçakoca Gençlik"), texts(list(main), R.id.homeTeam));

        // Followed-only is turned off before the unfollow, because the row has to be found in the
        // full list.
        click(main.findViewById(R.id.btnFavorites));
        settle(1000);
        click(row(list(main), "Akçakoca Gençlik").findViewById(R.id.btnFavorite));
        // The unfollow has reached the server, which now holds no follows.
        assertTrue(followedIds().isEmpty());
    }

    @Test
    @Config(qualifiers = "h400dp")
    public void aPickedDateListsItsMatchesWithOneAdRowEachTimeItOpens() {
        MainActivity main = startApp();
        Calendar day = Calendar.getInstance();
        // Picks the day five days before today.
        day.add(Calendar.DAY_OF_MONTH, -5);
        // Opening the same date twice must still give exactly one ad row, which shows the ad is
        // not added again on reopening.
        for (int time = 0; time < 2; time++) {
            click(main.findViewById(R.id.btnChangeDate));
            // The date picker is a platform fragment, not a support one, so it is found through
            // getFragmentManager by its tag.
            DatePickerDialog picker = (DatePickerDialog) main.getFragmentManager().findFragmentByTag("Datepickerdialog");
            picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            // The day is chosen first, then confirmed with the dialog's OK button.
            click(picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
            settle(1500);

            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
            assertTrue(shown instanceof MatchSortedByDateFragment);
            // The title shows the picked date in the app's display format.
            assertEquals(Utils.convertoToDisplayFormat(day.getTime()), ((TextView) main.findViewById(R.id.titleTV)).getText().toString());
            RecyclerView list = laidOut((RecyclerView) shown.getView().findViewById(R.id.matchListRV));
            assertEquals(Arrays.asList("Karaburun Spor", "Akçakoca Gençlik", "Çamlıtepe FK"), texts(list, R.id.homeTeam));
            int ads = 0;
            // Ad rows are counted by the isAdItem flag across every tournament the adapter holds.
            for (TournamentV2 tournament : ((MatchListAdapterV2) list.getAdapter()).tournaments)
                for (MatchV2 match : tournament.matches)
                    if (match.isAdItem) ads++;
            assertEquals(1, ads);

            // The back title returns to LiveScoresFragment, so the second pass starts from the
            // same screen.
            click(main.findViewById(R.id.titleWithBackLL));
            assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mainContainer) instanceof LiveScoresFragment);
        }
    }

    @Test
    public void searchGroupsResultsByDateOrShowsNoResult() {
        MainActivity main = startApp();
        LiveSearchFragment search = search(main, "kara");
        RecyclerView results = laidOut((RecyclerView) search.getView().findViewById(R.id.searchRV));
        MatchSearchAdapter adapter = (MatchSearchAdapter) results.getAdapter();
        // Six sections with one match each means every result falls on its own date.
        assertEquals(6, adapter.getNumberOfSections()); // one match a date
        List<String> dates = texts(results, R.id.tournamentTV);
        assertEquals(6, dates.size());
        // Each section header is a date in the form dd/dd/dd.
        for (String date : dates) assertTrue(date, date.matches("\\d\\d/\\d\\d/\\d\\d"));
        for (int i = 0; i < 6; i++) {
            // Karaburun Spor may be the home or the away team, so both names are joined before the
            // check.
            String teams = texts(results, R.id.homeTeam).get(i) + " " + texts(results, R.id.awayTeam).get(i);
            assertTrue(teams, teams.contains("Karaburun Spor"));
        }

        EditText field = search.getView().findViewById(R.id.searchET);
        // A query with no match swaps the result list for the no-result panel.
        field.setText("zzz");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(1000);
        assertEquals(View.VISIBLE, search.getView().findViewById(R.id.noResultLL).getVisibility());
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void followAndUnfollowAMatchFromAListRowAndASearchResult() {
        MainActivity main = startApp();
        click(row(list(main), "Demirkapı SK").findViewById(R.id.btnFavorite));
        // Following the match from its row stores id 1014 on the server.
        assertEquals(Arrays.asList(1014), followedIds());
        // Choosing the sport again reads the follows back from the server.
        menu(main, R.id.btnChangeSport, R.id.txtSoccer);
        assertTrue(starred(row(list(main), "Demirkapı SK")));
        click(row(list(main), "Demirkapı SK").findViewById(R.id.btnFavorite));
        assertTrue(followedIds().isEmpty());
        // The list is laid out again so that the rebound row shows the cleared star.
        assertFalse(starred(row(laidOut(list(main)), "Demirkapı SK")));

        LiveSearchFragment search = search(main, "kara");
        RecyclerView results = laidOut((RecyclerView) search.getView().findViewById(R.id.searchRV));
        // Following works the same from a search result row.
        click(row(results, "Çamlıtepe FK").findViewById(R.id.btnFavorite));
        assertEquals(1, followedIds().size());
        assertTrue(starred(row(laidOut(results), "Çamlıtepe FK")));
        click(row(results, "Çamlıtepe FK").findViewById(R.id.btnFavorite));
        assertTrue(followedIds().isEmpty());
        assertFalse(starred(row(laidOut(results), "Çamlıtepe FK")));
    }

    @Test
    public void aMatchOfAFollowedTeamIsFollowedThroughTheTeam() throws Exception {
        MainActivity main = startApp();
        // The team is followed through the API and not the screen; finally removes it again so
        // that later tests start without it.
        HashMap<String, String> team = new HashMap<>();
        team.put("TeamId", "104");
        team.put("SportCode", "1");
        ServiceConnector.baseAPI.addFavoriteTeam(team).execute();
        try {
            menu(main, R.id.btnChangeSport, R.id.txtSoccer);
            View row = row(list(main), "Akçakoca Gençlik");
            // The row is starred only because the team is followed.
            assertTrue(starred(row));
            click(row.findViewById(R.id.btnFavorite));
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            // Tapping the star shows this dialog instead of changing the follows.
            assertEquals("Akçakoca Gençlik takımını takip ettiğiniz için bu maçı da takip etmektesiniz.", dialog.getContentView().getText().toString());
            // The server still holds the team's id and no id for the match.
            assertEquals(1, followedIds().size()); // the team only
        } finally {
            ServiceConnector.baseAPI.removeFavoriteTeam(team).execute();
        }
    }

    @Test
    public void anUnfollowAnsweredWithNoContentLetsGoOfTheScreen() throws Exception {
        MainActivity main = startApp();
        click(row(list(main), "Demirkapı SK").findViewById(R.id.btnFavorite));
        // a server that takes the unfollow and answers 204 No Content
        HttpServer noContent = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        noContent.createContext("/", exchange -> {
            // A length of −1 sends the 204 with no response body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        noContent.start();
        String server = System.getProperty(ServiceConnector.SERVER_PROPERTY);
        // The next unfollow goes to this local server; the old address is restored in finally.
        System.setProperty(ServiceConnector.SERVER_PROPERTY, "http://127.0.0.1:" + noContent.getAddress().getPort());
        try {
            click(row(laidOut(list(main)), "Demirkapı SK").findViewById(R.id.btnFavorite));
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof CanliSkorProgressDialog);
            // The progress dialog must close even though the reply has no body.
            waitUntil("the progress dialog to close", () -> !progress.isShowing());
        } finally {
            System.setProperty(ServiceConnector.SERVER_PROPERTY, server);
            noContent.stop(0);
            // The unfollow never reached the real server, so match 1014 is removed there directly.
            HashMap<String, String> match = new HashMap<>();
            match.put("MatchId", "1014");
            match.put("SportCode", "1");
            ServiceConnector.baseAPI.removeFavoriteMatch(match).execute();
        }
    }

    // ---- helpers

    /** The current day page of the live-scores pager. */
    private static View page(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Asks the pager's adapter for the fragment at the current position and returns that
        // fragment's view.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /** Destroys and recreates the view of the current day page, its fragment kept. */
    private static void rebuildPage(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        // Detaching destroys the fragment's view and attaching builds it again; commitNow runs
        // each step at once.
        page.getFragmentManager().beginTransaction().detach(page).commitNow();
        page.getFragmentManager().beginTransaction().attach(page).commitNow();
        settle(1000);
    }

    private static RecyclerView list(MainActivity main) {
        return laidOut((RecyclerView) page(main).findViewById(R.id.matchListRV));
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // The list is measured exactly 1080 by 5000 pixels, so only rows that fit within 5000
        // pixels get views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /** Texts of the given view in each row shown, top to bottom. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // Rows without the view, such as ads or headers, add nothing, so the list holds only
            // the rows that carry it.
            if (view != null) texts.add(view.getText().toString());
        }
        return texts;
    }

    private static View row(RecyclerView list, String homeTeam) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView home = list.getChildAt(i).findViewById(R.id.homeTeam);
            if (home != null && home.getText().toString().equals(homeTeam)) return list.getChildAt(i);
        }
        // Throwing AssertionError fails the test and names the team that has no row.
        throw new AssertionError("no row for " + homeTeam);
    }

    private static boolean starred(View row) {
        ImageView star = row.findViewById(R.id.favIV);
        // The star counts as set when its drawable has the same ConstantState as the fav_selected
        // resource.
        return star.getDrawable().getConstantState().equals(row.getContext().getResources().getDrawable(R.drawable.fav_selected).getConstantState());
    }

    /** Opens one of the header's drop-down menus and picks an item. */
    private static void menu(MainActivity main, int button, int item) {
        click(main.findViewById(button));
        // The item is looked up in the menu view that the button press has just opened.
        click(main.headerFragment.droppyMenu.getMenuView().findViewById(item));
        settle(1500);
    }

    private static LiveSearchFragment search(MainActivity main, String text) {
        // Clicking the header's search field puts LiveSearchFragment in the main container.
        click(main.findViewById(R.id.searchET));
        LiveSearchFragment search = (LiveSearchFragment) main.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        EditText field = search.getView().findViewById(R.id.searchET);
        field.setText(text);
        // The search action on the field's editor starts the search.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(1500);
        return search;
    }

    /** Ids this device follows, as the server has them. */
    private static List<Integer> followedIds() {
        try {
            List<Integer> ids = new ArrayList<>();
            // The list holds one id for each tag the server returns, teams and matches alike.
            for (TagResponse.TagResult tag : ServiceConnector.baseAPI.getTags().execute().body().result) ids.add(tag.id);
            return ids;
        } catch (java.io.IOException e) {
            // The IOException is wrapped in an unchecked exception so that callers can use the
            // result inside assertions.
            throw new RuntimeException(e);
        }
    }
}

/*
 * Tests MainActivity's shell against the local ScoreServer: the sport and order menus in the
 * header, the footer tabs, the date picker and back title, the add-league action, the first-run
 * tutorial slides, the rate-us start, the dialogs that request errors bring, and the progress
 * dialog helper. Each test starts the app through AppTestBase, clicks views, then checks which
 * fragment holds R.id.mainContainer or R.id.windowFL and what the header shows. A fresh default
 * EventBus is made before each test, and the one test that changes preferred leagues puts them
 * back in a finally block.
 */
package com.talsaren.fanatikskor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.hawk.Hawk;
import com.talsaren.fanatikskor.AppTestBase;
import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.talsaren.fanatikskor.fragments.leagues.AllLeaguesFragment;
import com.talsaren.fanatikskor.fragments.leagues.LeaguesMainFragment;
import com.talsaren.fanatikskor.fragments.live.LiveScoresFragment;
import com.talsaren.fanatikskor.fragments.live.MatchSortedByDateFragment;
import com.talsaren.fanatikskor.fragments.other.FeedBackFragment;
import com.talsaren.fanatikskor.fragments.settings.SettingsMainFragment;
import com.talsaren.fanatikskor.fragments.teams.TeamsMainFragment;
import com.talsaren.fanatikskor.model.TournamentV2;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.SuccessCallback;
import com.talsaren.fanatikskor.service.response.TagResponse;
import com.talsaren.fanatikskor.utilities.AppSettings;
import com.talsaren.fanatikskor.utilities.FavoriteHelper;
import com.talsaren.fanatikskor.utilities.ProgressDialogHelper;
import com.talsaren.fanatikskor.utilities.RateUsHelper;
import com.talsaren.fanatikskor.utilities.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Job 2 (the main shell: header, footer, tutorial) and job 3 (request errors), through MainActivity.
 */
public class ShellTest extends AppTestBase {

    /**
     * Activities of earlier tests in this JVM are never stopped, so their fragments stay
     * subscribed to the default EventBus and would take the sticky header events meant for this
     * test's header: each test gets a fresh default bus.
     */
    @Before
    public void freshEventBus() throws Exception {
        // defaultInstance is private and static, so it is reached by reflection.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the static field null, the next EventBus.getDefault() builds a new bus, leaving
        // every old subscriber and sticky event behind.
        bus.set(null, null);
    }

    @Test
    public void sportMenuSwitchesTheSport() {
        MainActivity main = startApp();
        TextView sportName = main.findViewById(R.id.txtSportName);
        // Futbol is the sport the test expects on a fresh start.
        assertEquals("Futbol", sportName.getText().toString());

        // The first click opens the sport menu; its entries can be clicked only once it is shown.
        click(main.findViewById(R.id.btnChangeSport));
        click(main.findViewById(R.id.txtBasketball));
        // The sport name changes after the click returns, hence a wait instead of a direct
        // assertion.
        waitUntil("the sport to change", () -> "Basketbol".equals(sportName.getText().toString()));

        // The chosen sport is kept in AppSettings, and the live list stays the shown screen after
        // the switch.
        assertEquals(SportType.CS_BASKETBALL, AppSettings.getSettings().currentSport);
        assertEquals(LiveScoresFragment.class, shown(main).getClass());
    }

    @Test
    public void footerTabsSwitchScreensAndLoadTheInterstitial() {
        MainActivity main = startApp();

        click(main.findViewById(R.id.leaguesFL));
        assertEquals(LeaguesMainFragment.class, shown(main).getClass());
        // The order button hides on the leagues screen, and the last assertion checks that live
        // scores shows it again.
        assertEquals(View.GONE, main.findViewById(R.id.btnChangeOrder).getVisibility());

        click(main.findViewById(R.id.teamsFL));
        assertEquals(TeamsMainFragment.class, shown(main).getClass());

        click(main.findViewById(R.id.settingsFL));
        assertEquals(SettingsMainFragment.class, shown(main).getClass());
        // On settings the header shows a plain title and no sport switch.
        assertEquals("Ayarlar", ((TextView) main.findViewById(R.id.titleTV)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.btnChangeSport).getVisibility());

        click(main.findViewById(R.id.liveScoresFL));
        assertEquals(LiveScoresFragment.class, shown(main).getClass());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnChangeOrder).getVisibility());
    }

    @Test
    public void headerDatePickerOpensTheDayAndBackTitleReturns() {
        MainActivity main = startApp();

        click(main.findViewById(R.id.btnChangeDate));
        // The picker sits in the framework fragment manager, not the support one, under the tag
        // the date picker library uses.
        DatePickerDialog picker = (DatePickerDialog) main.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // Pressing OK without moving the picker keeps today's date.
        click(picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));

        assertEquals(MatchSortedByDateFragment.class, shown(main).getClass());
        assertEquals(View.VISIBLE, main.findViewById(R.id.titleWithBackLL).getVisibility());
        // So the title is today's date in the app's display format, next to the back title.
        assertEquals(Utils.convertoToDisplayFormat(new Date()), ((TextView) main.findViewById(R.id.titleTV)).getText().toString());

        // Tapping the back title returns to the live list.
        click(main.findViewById(R.id.titleWithBackLL));
        assertEquals(LiveScoresFragment.class, shown(main).getClass());
    }

    @Test
    public void orderMenuAndFollowedOnlyToggleRebuildTheLiveList() {
        MainActivity main = startApp();

        click(main.findViewById(R.id.btnChangeOrder));
        click(main.findViewById(R.id.txtByLive));
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Ordering by live leaves a single tab, titled for live matches.
        assertEquals(1, tabs.getTabCount());
        assertEquals("Canlı Maçlar", tabs.getTabAt(0).getText().toString());

        click(main.findViewById(R.id.btnFavorites));
        // isFavsMatchShowing is a static flag, so the second click below returns it to off for the
        // tests that follow.
        assertTrue(FavoriteHelper.isFavsMatchShowing);
        click(main.findViewById(R.id.btnFavorites));
        assertFalse(FavoriteHelper.isFavsMatchShowing);
    }

    @Test
    public void addLeagueActionOpensAllLeagues() {
        MainActivity main = startApp();
        click(main.findViewById(R.id.settingsFL));
        click(main.findViewById(R.id.priorityButton));
        // With no preferred league the screen offers its own add button, and the header none.
        View action = main.headerFragment.getView().findViewById(R.id.addleagueButton);
        assertEquals(View.GONE, action.getVisibility());

        // One preferred league makes the header offer the add action instead of the screen.
        AppSettings.getSettings().addPreferredTournament(new ArrayList<>(Collections.singletonList(new TournamentV2("Süper Lig", "1"))));
        try {
            // Settings is opened anew so the priority screen is built again with the new list; the
            // same header view is still the one checked.
            click(main.findViewById(R.id.settingsFL));
            click(main.findViewById(R.id.priorityButton));
            assertEquals(View.VISIBLE, action.getVisibility());
            click(action);
            // AllLeaguesFragment opens in windowFL, over the main container.
            assertEquals(AllLeaguesFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.windowFL).getClass());
        } finally {
            // Emptying the list keeps later tests on the no-league path, even when an assertion
            // above fails.
            AppSettings.getSettings().addPreferredTournament(new ArrayList<TournamentV2>());
        }
    }

    @Test
    public void tutorialSlidesStepThroughOnFirstRun() {
        MainActivity main = startApp();
        View first = main.findViewById(R.id.tutorial1IV), others = main.findViewById(R.id.tutorialothersIV);
        // The first slide shows right after start.
        assertEquals(View.VISIBLE, first.getVisibility());

        // The first tap hides the first slide and shows a second image view that serves the slides
        // after it.
        click(first);
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(View.VISIBLE, others.getVisibility());
        click(others);
        // That view stays visible after one tap and hides after the next, so it holds two slides.
        assertEquals(View.VISIBLE, others.getVisibility());
        click(others);
        assertEquals(View.GONE, others.getVisibility());
    }

    @Test
    public void rateUsPromptOpensTheFeedbackScreen() throws Exception {
        RateUsHelper helper = RateUsHelper.getInstance();
        // fistOpenDate is private, so it is set by reflection to three days back.
        Field firstOpen = RateUsHelper.class.getDeclaredField("fistOpenDate");
        firstOpen.setAccessible(true);
        Calendar threeDaysAgo = Calendar.getInstance();
        threeDaysAgo.add(Calendar.DAY_OF_YEAR, -3);
        firstOpen.set(helper, threeDaysAgo);
        // The helper is stored under the Hawk key "RateUsHelper" before the app starts, the test
        // relying on the start reading it from there.
        Hawk.put("RateUsHelper", helper);

        MainActivity main = startApp();
        // With a first open three days back, the start opens FeedBackFragment in the main
        // container, with its own back title.
        assertEquals(FeedBackFragment.class, shown(main).getClass());
        assertEquals("Uygulama Geri Bildirimi", ((TextView) main.findViewById(R.id.backTitleTV)).getText().toString());
    }

    @Test
    public void requestErrorsFollowTheStatusCode() throws Exception {
        // The dialogs go to MainActivity while it has the window focus, as the app in front has.
        Robolectric.buildActivity(MainActivity.class, splashToMain(new Intent(Intent.ACTION_MAIN))).setup().windowFocusChanged(true);
        // The activity is built here rather than by startMain, so that windowFocusChanged can
        // follow setup.
        settle(300);
        // 500, 503 and 404 show the server-error dialog instead of onSuccess; other codes reach onSuccess.
        for (int code : new int[]{500, 503, 404}) {
            // A one-element array lets the callback report back through a final reference.
            final boolean[] reached = {false};
            Callback callback = new Callback(reached);
            // onResponse is called directly with an error reply built by Response.error; getTags()
            // only supplies a Call and is never run here.
            callback.onResponse(ServiceConnector.baseAPI.getTags(), Response.<TagResponse>error(code, ResponseBody.create(null, "{}")));
            assertFalse(reached[0]);
            assertEquals("Lütfen daha sonra tekrar deneyin.", dialogTitled("Sunucu Hatası").getContentView().getText().toString());
            // Dismissed so that the next code's wait finds a new dialog, not this one.
            ShadowDialog.getLatestDialog().dismiss();
        }
        final boolean[] reached = {false};
        new Callback(reached).onResponse(ServiceConnector.baseAPI.getTags(), Response.<TagResponse>error(400, ResponseBody.create(null, "{}")));
        // 400 is not among the codes above and reaches onSuccess.
        assertTrue(reached[0]);

        // A server that cannot be reached gives the connection dialog.
        String server = System.getProperty(ServiceConnector.SERVER_PROPERTY);
        // The test relies on nothing listening on port 1 of the loopback address; since the
        // interceptor reads the property per request, only requests made from now on go there.
        System.setProperty(ServiceConnector.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            // enqueue runs the real network path, unlike the direct onResponse calls above.
            ServiceConnector.baseAPI.getTags().enqueue(new Callback(reached));
            dialogTitled("Bağlantı Hatası");
        } finally {
            // Restored in finally so later tests in the JVM reach the ScoreServer again.
            System.setProperty(ServiceConnector.SERVER_PROPERTY, server);
        }
    }

    @Test
    public void aSecondTitledProgressDialogDoesNotOutliveDismiss() {
        startApp();
        ProgressDialogHelper.showProgressDialog("Giriş yapılıyor");
        ProgressDialogHelper.showProgressDialog("Giriş yapılıyor");
        // Two shows with the same title, then a single dismiss.
        ProgressDialogHelper.dismiss();
        int titled = 0;
        // Every shown dialog with that title, not just the latest, must be closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog instanceof MaterialDialog && "Giriş yapılıyor".contentEquals(((MaterialDialog) dialog).getTitleView().getText())) {
                titled++;
                assertFalse(dialog.isShowing());
            }
        // Keeps the test from passing when no dialog with that title was shown at all.
        assertTrue(titled > 0);
    }

    /**
     * Marks reached only when SuccessCallback hands a reply on to onSuccess.
     */
    private static class Callback extends SuccessCallback<TagResponse> {
        final boolean[] reached;

        Callback(boolean[] reached) {
            this.reached = reached;
        }

        @Override
        public void onSuccess(TagResponse response) {
            reached[0] = true;
        }
    }

    private static Fragment shown(MainActivity main) {
        // R.id.mainContainer is where the footer tabs and the tab links put their screens.
        return main.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }

    static MaterialDialog dialogTitled(final String title) {
        // Package-private so StartTest can reuse it; it waits until the latest dialog is a showing
        // MaterialDialog with exactly that title, so an older dialog still on top is not taken.
        waitUntil("the dialog " + title, () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && title.equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString()));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }
}

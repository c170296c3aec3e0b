package com.talsaren.fanatikskor.deeplinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.talsaren.fanatikskor.AppTestBase;
import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.activities.SplashActivity;
import com.talsaren.fanatikskor.fragments.leagues.LeagueDetailFragment;
import com.talsaren.fanatikskor.fragments.leagues.LeaguesMainFragment;
import com.talsaren.fanatikskor.fragments.live.LiveScoresFragment;
import com.talsaren.fanatikskor.fragments.live.MatchDetailFragment;
import com.talsaren.fanatikskor.fragments.settings.AboutFragment;
import com.talsaren.fanatikskor.fragments.settings.SettingsMainFragment;
import com.talsaren.fanatikskor.fragments.settings.priority.LeaguePriorityFragment;
import com.talsaren.fanatikskor.fragments.settings.signinsignup.SignInFragment;
import com.talsaren.fanatikskor.fragments.settings.signinsignup.SignUpFragment;
import com.talsaren.fanatikskor.fragments.teams.TeamDetailFragment;
import com.talsaren.fanatikskor.fragments.teams.TeamsMainFragment;
import com.talsaren.fanatikskor.utilities.DeepLinkHelper;
import com.talsaren.fanatikskor.utilities.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Jobs 19-20: push messages and canliskor:// / doganfanatikskor:// links.
 */
public class DeepLinkTest extends AppTestBase {

    @Test
    public void pushMessageNotificationOpensMatchDetail() {
        Bundle data = new Bundle();
        data.putString("MatchId", "1014");
        data.putString("SportId", "1");
        data.putString("message", "Gol!");
        // The Bundle becomes the message's data, and Robolectric creates the service before the
        // message is handed to it.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // The last posted notification is taken, and its PendingIntent's saved intent is read back
        // as a tap would send it.
        Intent tap = shadowOf(posted.get(posted.size() - 1).contentIntent).getSavedIntent();
        // The tap opens the splash, not MainActivity, so the start path runs first.
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());

        Intent main = splashToMain(tap);
        assertEquals("doganfanatikskor://openMatchDetail?matchId=1014&sportId=1", main.getStringExtra("deepLink"));
        // The header text and team names come from the ScoreServer's data for match 1014.
        Fragment detail = awaitWindow(startMain(main), MatchDetailFragment.class, "718 Kodlu Maç");
        assertEquals("Demirkapı SK", text(detail, R.id.txtTeam1Name));
        assertEquals("Çamlıtepe FK", text(detail, R.id.txtTeam2Name));
    }

    @Test
    public void linksOpenTheirScreensAtStartAndWhileRunning() {
        // resolve matches the links against the manifest's intent filters: both schemes open
        // MainActivity.
        assertEquals(MainActivity.class.getName(), resolve("canliskor://matchDetail/basketball/2011"));
        assertEquals(MainActivity.class.getName(), resolve("doganfanatikskor://openfixture"));

        // A link at launch arrives as the VIEW intent MainActivity is built with.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, view("canliskor://matchDetail/basketball/2011")).setup();
        MainActivity main = controller.get();
        awaitWindow(main, MatchDetailFragment.class, "707 Kodlu Maç");

        // newIntent hands a link to the running activity, as a second link tapped while the app is
        // open would.
        controller.newIntent(view("canliskor://teamDetail/soccer/101"));
        assertEquals("Karaburun Spor", text(awaitWindow(main, TeamDetailFragment.class, "Karaburun Spor"), R.id.txtTeamName));

        controller.newIntent(view("canliskor://leagueDetail/soccer/1"));
        Fragment league = awaitSeason(main, null);
        // A league link opens the detail on the first of its three pages.
        assertEquals(3, ((ViewPager) league.getView().findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(0, ((ViewPager) league.getView().findViewById(R.id.viewPager)).getCurrentItem());

        controller.newIntent(view("doganfanatikskor://openfixture"));
        // Passing the earlier fragment makes the wait accept only a new league detail, here opened
        // on its second page.
        league = awaitSeason(main, league);
        assertEquals(1, ((ViewPager) league.getView().findViewById(R.id.viewPager)).getCurrentItem());

        // links and screens pair by index.
        String[] links = {"leaguetab", "teamtab", "settingstab", "priority", "about", "login", "register", "livetab"};
        Class<?>[] screens = {LeaguesMainFragment.class, TeamsMainFragment.class, SettingsMainFragment.class, LeaguePriorityFragment.class,
                AboutFragment.class, SignInFragment.class, SignUpFragment.class, LiveScoresFragment.class};
        for (int i = 0; i < links.length; i++) {
            controller.newIntent(view("canliskor://" + links[i]));
            // The settle lets each link's screen change run before it is read.
            settle(200);
            // The link is the failure message, naming which link missed its screen.
            assertEquals(links[i], screens[i], main.getSupportFragmentManager().findFragmentById(R.id.mainContainer).getClass());
        }
    }

    @Test
    public void deepLinkHelperParsingRules() {
        // Started with no link, so the main screen changes only through the handleDeeplink calls
        // below.
        MainActivity main = startMain(new Intent());

        // Two-part canliskor links are read by substring, case-insensitively, and the first listed wins.
        DeepLinkHelper.handleDeeplink("canliskor://SettingsTab/about");
        assertEquals(SettingsMainFragment.class, mainScreen(main));
        // A two-part detail link, or a link naming no screen, changes nothing.
        DeepLinkHelper.handleDeeplink("canliskor://matchDetail/soccer");
        DeepLinkHelper.handleDeeplink("canliskor://nowhere");
        // Nor does a team link whose id is not a number.
        DeepLinkHelper.handleDeeplink("canliskor://teamDetail/soccer/101?utm_source=mail");
        DeepLinkHelper.handleDeeplink("");
        // After the settle, the main screen and the empty windowFL show that none of the links
        // above opened anything.
        settle(200);
        assertEquals(SettingsMainFragment.class, mainScreen(main));
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.windowFL));

        // An old link without a scheme: openMatchDetail reads the first query pair as a soccer match id.
        DeepLinkHelper.handleDeeplink("openMatchDetail?matchId=1014&sportId=2");
        awaitWindow(main, MatchDetailFragment.class, "718 Kodlu Maç");
        // openstandings opens league 1 on its standings.
        DeepLinkHelper.handleDeeplink("doganfanatikskor://OpenStandings");
        Fragment league = awaitSeason(main, null);
        // Standings is the first page, where openfixture gave the second.
        assertEquals(0, ((ViewPager) league.getView().findViewById(R.id.viewPager)).getCurrentItem());

        // MainActivity takes a VIEW link before the extras, and the "deeplink" extra before "deepLink".
        Intent both = view("canliskor://teamtab").putExtra("deepLink", "canliskor://about");
        startMain(both);
        // Read through the static MainActivity.activity rather than the returned instance.
        assertEquals(TeamsMainFragment.class, mainScreen(MainActivity.activity));
        startMain(new Intent().putExtra("deeplink", "canliskor://leaguetab").putExtra("deepLink", "canliskor://about"));
        // Here the "deeplink" extra wins over "deepLink".
        assertEquals(LeaguesMainFragment.class, mainScreen(MainActivity.activity));
    }

    private static Intent view(String link) {
        // An ACTION_VIEW intent with the parsed link, as a link from outside the app arrives.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    }

    private static String resolve(String link) {
        // resolveActivity picks the activity whose filter takes the intent, and its class name is
        // returned.
        return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view(link), 0).activityInfo.name;
    }

    private static Class<?> mainScreen(MainActivity main) {
        // Settles first, so the screen read is the one after the link's fragment change has run.
        settle(200);
        return main.getSupportFragmentManager().findFragmentById(R.id.mainContainer).getClass();
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** Waits until windowFL holds the given screen whose header shows the given text (any, if null). */
    private static Fragment awaitWindow(final MainActivity main, final Class<?> screen, final String header) {
        // The header text is awaited along with the class, since the fragment and its view can be
        // there before that text is.
        waitUntil(screen.getSimpleName() + " " + header, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.windowFL);
                return f != null && f.getClass() == screen && f.getView() != null
                        && (header == null || header.equals(text(f, R.id.txtHeader)));
            }
        });
        // Read again after the wait, giving the fragment that met the condition.
        return main.getSupportFragmentManager().findFragmentById(R.id.windowFL);
    }

    /** Waits until windowFL holds a league detail other than the given one, showing this season (the server's). */
    private static Fragment awaitSeason(final MainActivity main, final Fragment previous) {
        // The season turns in July: from July on the year itself opens it, before July the year
        // before; in March of a year Y the expected text is (Y-1)/Y, in September Y/(Y+1).
        int year = Calendar.getInstance().get(Calendar.YEAR) - (Calendar.getInstance().get(Calendar.MONTH) >= Calendar.JULY ? 0 : 1);
        final String season = year + "/" + (year + 1);
        waitUntil("season " + season, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.windowFL);
                // The pager's adapter is checked too, as callers read its page count and current
                // item right after.
                return f instanceof LeagueDetailFragment && f != previous && f.getView() != null && season.equals(text(f, R.id.txtSeason))
                        && ((ViewPager) f.getView().findViewById(R.id.viewPager)).getAdapter() != null;
            }
        });
        return main.getSupportFragmentManager().findFragmentById(R.id.windowFL);
    }
}

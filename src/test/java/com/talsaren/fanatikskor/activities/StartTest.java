/*
 * Tests the start from SplashActivity: device registration and the handoff to MainActivity, match
 * extras turned into a deep link, a single MainActivity start whatever number of registrations
 * answer, and the optional and required update dialogs. The dialogs depend on the versions the
 * ScoreServer reports; the update tests change them through the static ScoreServer.setVersions,
 * and the @After method sets them back so that later tests see no update dialog.
 */
package com.talsaren.fanatikskor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.iid.FirebaseInstanceId;
import com.orhanobut.hawk.Hawk;
import com.talsaren.fanatikskor.AppTestBase;
import com.talsaren.fanatikskor.fragments.live.LiveScoresFragment;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.response.RegisterDeviceResponse;
import com.talsaren.fanatikskor.utilities.Utils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import scoreserver.ScoreServer;

/**
 * Job 1: the start from the launcher through the splash to live scores.
 */
public class StartTest extends AppTestBase {

    @After
    public void restoreVersions() {
        // Two equal "1.0.0" values are the versions under which the other tests expect no update
        // dialog.
        ScoreServer.setVersions("1.0.0", "1.0.0");
    }

    @Test
    public void splashRegistersTheDeviceAndOpensLiveScores() {
        Intent main = splashToMain(new Intent(Intent.ACTION_MAIN));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Registration leaves the device token and the refresh date in Hawk by the time
        // MainActivity is started.
        assertNotNull(Hawk.get("DeviceToken"));
        assertNotNull(Hawk.get("RefreshTokenDate"));

        MainActivity activity = startMain(main);
        // Live scores is the first screen MainActivity shows.
        assertEquals(LiveScoresFragment.class, activity.getSupportFragmentManager().findFragmentById(com.talsaren.fanatikskor.R.id.mainContainer).getClass());
    }

    @Test
    public void splashPassesTheMatchExtrasOnAsTheDeepLink() {
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("MatchId", "1014").putExtra("SportId", "1");
        // The MatchId and SportId extras come back as one doganfanatikskor link in the deepLink
        // extra.
        assertEquals("doganfanatikskor://openMatchDetail?matchId=1014&sportId=1", splashToMain(launch).getStringExtra("deepLink"));
    }

    @Test
    public void bothRegistrationsReachTheServer() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // Only the first registration answered goes on to MainActivity, which is started once.
        waitUntil("MainActivity to be started", () -> shadowOf(splash).getNextStartedActivity() != null);
        // The intent was taken off the queue by the wait, so after 1.5 s a second start would show
        // up as non-null here.
        settle(1500);
        assertNull(shadowOf(splash).getNextStartedActivity());

        HashMap<String, String> device = new HashMap<>();
        device.put("DeviceId", Utils.getDeviceId(RuntimeEnvironment.getApplication()));
        device.put("PushToken", "");
        // A new registration with an empty push token is made straight through the client.
        RegisterDeviceResponse again = ServiceConnector.baseAPI.registerDevice(device).execute().body();
        // The answer is expected to carry the Firebase token, which only the app's own
        // registration with that token could have left on the server.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), again.result.pushToken);
    }

    @Test
    public void optionalUpdateGoesOnWithDahaSonra() {
        // These versions bring the optional "Güncelleme Var" dialog.
        ScoreServer.setVersions("1.0.0", "1.0.1");
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        MaterialDialog dialog = ShellTest.dialogTitled("Güncelleme Var");
        // While that dialog shows, the splash starts nothing.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // The negative action is the one this test calls "Daha Sonra".
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        waitUntil("MainActivity to be started", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void optionalUpdateGoesOnAfterTheStoreOrWhenDismissed() {
        ScoreServer.setVersions("1.0.0", "1.0.1");
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        MaterialDialog dialog = ShellTest.dialogTitled("Güncelleme Var");

        // Back from the store, the dialog is still there to choose again.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The positive action opens the app's store page through a market link.
        assertEquals("market://details?id=com.talsaren.fanatikskor", shadowOf(splash).getNextStartedActivity().getDataString());
        // The dialog stays shown after the store is opened.
        assertTrue(dialog.isShowing());

        // Back (or a tap outside) goes on as "Daha Sonra" does.
        dialog.cancel();
        waitUntil("MainActivity to be started", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void minimumVersionStopsAtItsDialog() {
        // These versions bring the required "Güncelleme Gerekiyor" dialog instead.
        ScoreServer.setVersions("1.1", "1.1");
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        MaterialDialog dialog = ShellTest.dialogTitled("Güncelleme Gerekiyor");
        // Half a second later the splash has still started nothing and stored no device token, so
        // the required update stops the start before registration.
        settle(500);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertNull(Hawk.get("DeviceToken"));

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The positive action opens the same store page as the optional dialog.
        assertEquals("market://details?id=com.talsaren.fanatikskor", shadowOf(splash).getNextStartedActivity().getDataString());
    }
}

package com.talsaren.fanatikskor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.orhanobut.hawk.Hawk;
import com.talsaren.fanatikskor.AppTestBase;
import com.talsaren.fanatikskor.fragments.live.LiveScoresFragment;

import org.junit.Test;

/**
 * Job 1: the start from the launcher through the splash to live scores.
 */
public class StartTest extends AppTestBase {

    @Test
    public void splashRegistersTheDeviceAndOpensLiveScores() {
        Intent main = splashToMain(new Intent(Intent.ACTION_MAIN));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertNotNull(Hawk.get("DeviceToken"));
        assertNotNull(Hawk.get("RefreshTokenDate"));

        MainActivity activity = startMain(main);
        assertEquals(LiveScoresFragment.class, activity.getSupportFragmentManager().findFragmentById(com.talsaren.fanatikskor.R.id.mainContainer).getClass());
    }
}

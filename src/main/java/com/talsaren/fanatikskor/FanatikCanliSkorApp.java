/*
 * Application subclass that sets up process-wide services once at startup and keeps a static
 * reference to itself for getInstance. attachBaseContext installs MultiDex before onCreate runs.
 * onCreate then initialises crash reporting, Hawk storage, fonts, the service connector, settings,
 * the default time zone, the user and analytics, in that fixed order.
 */
package com.talsaren.fanatikskor;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.talsaren.fanatikskor.model.User;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.utilities.AnalyticsHelper;
import com.talsaren.fanatikskor.utilities.AppFonts;
import com.talsaren.fanatikskor.utilities.AppSettings;
import com.talsaren.fanatikskor.utilities.TagManagerHelper;
import com.netmera.Netmera;
import com.orhanobut.hawk.Hawk;

import io.fabric.sdk.android.Fabric;

import java.util.TimeZone;

public class FanatikCanliSkorApp extends Application {

    private static FanatikCanliSkorApp INSTANCE;

    public static FanatikCanliSkorApp getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CrashlyticsCore crashlyticsCore = new CrashlyticsCore.Builder().disabled(false).build();
        // Crash reporting is started first so that failures in the later initialisation steps are
        // captured.
        Fabric.with(this, new Crashlytics.Builder().core(crashlyticsCore).build());

        INSTANCE = this;
        Hawk.init(this).build();
        AppFonts.initFonts(this);
        ServiceConnector.init();
        ServiceConnector.initForVersion();
        ServiceConnector.initForBaseUrl();
        AppSettings.getSettings();
        // This changes the JVM-wide default zone, so every later Date formatting and Calendar in
        // the process uses GMT+3 unless it is given a zone explicitly.
        TimeZone tz = TimeZone.getTimeZone("GMT+3");
        TimeZone.setDefault(tz);
        User.loadUser();
        TagManagerHelper.init(this);
        AnalyticsHelper.init(this);
        Netmera.init(this, "YOUR_GCM_SENDER_ID", "YOUR_NETMERA_API_KEY");
        Netmera.setApiKey("YOUR_NETMERA_API_KEY");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

}

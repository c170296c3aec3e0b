/*
 * Wraps Google Tag Manager and Google Analytics for the app. init must run first: it creates the
 * Analytics tracker used by trackScreen, keeps the TagManager and sets a 15-second local dispatch
 * period. It also starts an asynchronous container load whose holder is handed on in a callback.
 * The event methods fetch the TagManager data layer from the Context they receive and push maps or
 * named events. fanatikEvents builds the full set of custom dimension keys and also forwards them
 * to sendMetrics; mapMetrics builds a similar map from a CustomDimension.
 */
package com.talsaren.fanatikskor.utilities;

import android.content.Context;
import android.util.Log;

import com.talsaren.fanatikskor.FanatikCanliSkorApp;
import com.talsaren.fanatikskor.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Google Tag Manager fonksiyonlarının bulunduğu sınıftır
 */
public class TagManagerHelper {
    /**
     * Assigned by init; the other methods call TagManager.getInstance again instead of reading
     * this field.
     */
    public static  TagManager tagManager;
    private static final String TAG = "TagManagerHelper";
    /**
     * Upper bound on how long init waits before its container callback fires.
     */
    private static final long TIMEOUT_FOR_CONTAINER_OPEN_MILLISECONDS = 500;

    /**
     * Container ID passed to loadContainerPreferNonDefault in init.
     */
    private static String CONTAINER_ID = "GTM-XXXXXXX";
    /**
     * Set only in init, and trackScreen dereferences it, so init must have run first.
     */
    private static Tracker tracker;

    public static void init(Context context) {
        tracker = GoogleAnalytics.getInstance(context).newTracker("UA-00000000-0");
        tagManager = TagManager.getInstance(context);
        // Analytics hits are batched and dispatched every 15 seconds.
        GoogleAnalytics.getInstance(context).setLocalDispatchPeriod(15);

        // Returns at once; the loaded holder arrives through the callback below.
        PendingResult<com.google.android.gms.tagmanager.ContainerHolder> pending =
                tagManager.loadContainerPreferNonDefault(
                        CONTAINER_ID,
                        R.raw.gtm_k7httvr); // R.raw.gtm - Default Container if no cached containers are found.

        ResultCallback<com.google.android.gms.tagmanager.ContainerHolder> callback =
                new ResultCallback<com.google.android.gms.tagmanager.ContainerHolder>() {
                    @Override
                    public void onResult(com.google.android.gms.tagmanager.ContainerHolder containerHolder) {
                        // refresh asks the server for a newer container; the holder is handed to
                        // the package's ContainerHolder class without waiting for that refresh.
                        containerHolder.refresh();
                        ContainerHolder.setContainerHolder(containerHolder);
                        containerHolder.getContainer();
                    }
                };

        // Timeout used to prevent the application from blocking until the container is loaded.
        pending.setResultCallback(callback, TIMEOUT_FOR_CONTAINER_OPEN_MILLISECONDS, TimeUnit.MILLISECONDS);
    }

    /**
     * Pushes an openScreen event with a normalised screenName. The title is lowered with the
     * default locale, then popTurkishCharacters maps Turkish letters and '/'. For example, "Maç
     * Sonuçları/Özet" becomes "mac sonuclari ozet". realTitle must not be null.
     */
    public static void appOpenTag(Context context, String realTitle) {

        DataLayer dataLayer = TagManager.getInstance(context).getDataLayer();
        Map<String, Object> tmData = DataLayer.mapOf("screenName", TextUtils.popTurkishCharacters(realTitle.toLowerCase()));
        dataLayer.pushEvent("openScreen", tmData);

    }

    public static void fanatikEvents(Context context, String eventName, String screenName,
                                     String fcat1, String fcat2, String fcat3, String ftitle,
                                     String ftag, String ffromUrl, String fpagetype,
                                     String fbrand, String flogin, String fteam, String fskor,
                                     String fmac, String flig, String fsezon, String fsporttype,
                                     String fiddakodu ) {
        DataLayer dataLayer = TagManager.getInstance(context).getDataLayer();
        // A map holding the key "event" is treated by the data layer as an event push, so this
        // fires openScreen with the screen name.
        Map<String, Object> screenData = DataLayer.mapOf("event", "openScreen", "screenName", screenName);
        dataLayer.push(screenData);

        // The event carries the caller's event name, but this map's only key is openScreen,
        // holding the screen name.
        Map<String, Object> data = DataLayer.mapOf("openScreen", screenName);
        dataLayer.pushEvent(eventName, data);

        // mapOf takes alternating keys and values, so the argument count must stay even when a
        // dimension is added or removed.
        Map<String, Object> tmData = DataLayer.mapOf("eventName", eventName,
                "screenName", screenName,
                "fcat1", fcat1,
                "fcat2", fcat2,
                "fcat3", fcat3,
                "ftitle", ftitle,
                "ftag", ftag,
                "ffromURL", ffromUrl,
                "fpagetype", fpagetype,
                "fbrand", fbrand,
                "flogin", flogin,
                "fteam", fteam,
                "fskor", fskor,
                "fmac", fmac,
                "flig", flig,
                "fsezon", fsezon,
                "fsporttype", fsporttype,
                "fiddakodu", fiddakodu);

        // Guards only the two pushes that use these names as a key or an event name; the pushes
        // above run even when they are null.
        if (eventName != null && screenName != null) {
            dataLayer.push(DataLayer.mapOf(eventName, screenName));
            dataLayer.pushEvent(eventName, tmData);
        }
        // Runs regardless of the check above, so when the named event was pushed, the same
        // dimension map reaches the data layer a second time.
        sendMetrics(tmData);

    }

    /**
     * The event name pushed below ends with a space and the keys start with capitals, so GTM
     * triggers and variables must match these exact strings.
     */
    public static void fanatikcsExceptionsEvents(Context context, String description, Boolean isFatal, String screenName) {
        DataLayer dataLayer = TagManager.getInstance(context).getDataLayer();
        Map<String, Object> data = DataLayer.mapOf("Description", description, "IsFatal", isFatal, "screenName", screenName);
        dataLayer.pushEvent("Exception ", data);
    }

    /**
     * Same pattern for timing data: the event name "timingEvent " and the key "timingValue " both
     * end with a space, which matching triggers and variables must include.
     */
    public static void fanatikcsTiming(Context context, String timingCategory, String timingVar, String timingLabel, long timingValue) {
        DataLayer dataLayer = TagManager.getInstance(context).getDataLayer();
        Map<String, Object> data = DataLayer.mapOf("timingCategory", timingCategory ,
                                                                    "timingVar", timingVar,
                                                                    "timingLabel", timingLabel,
                                                                    "timingValue ", timingValue);
        dataLayer.pushEvent("timingEvent ", data);
    }

    /**
     * Send metrics
     *
     * @param value metrics to push to the data layer
     */
    public static void sendMetrics(Map<String, Object> value) {
        // A null map is ignored; the app-wide instance supplies the Context, so no caller Context
        // is needed.
        if (value == null) return;
        DataLayer layer = TagManager.getInstance(FanatikCanliSkorApp.getInstance()).getDataLayer();
        // Turns on TagManager verbose logging on every call.
        TagManager.getInstance(FanatikCanliSkorApp.getInstance()).setVerboseLoggingEnabled(true);
        layer.push(value);
        // Logs only the screenName entry, or null if the map has none.
        Log.i(TAG, "sendMetrics: " + value.get("screenName"));
    }


    /**
     * Copies each CustomDimension getter into a new HashMap under the lower-case dimension keys;
     * nothing is pushed here.
     */
    public static Map<String, Object> mapMetrics(CustomDimension value) {
        Map<String, Object> map = new HashMap<>();
        map.put("eventName",value.getEventName());
        map.put("screenName", value.getScreenName());
        map.put("fcat1", value.getfCat1());
        map.put("fcat2", value.getfCat2());
        map.put("fcat3", value.getfCat3());
        map.put("ftitle", value.getfTitle());
        map.put("ftag", value.getfTag());
        map.put("ffromurl", value.getfFromUrl());
        map.put("fpagetype", value.getfPageType());
        map.put("fbrand", value.getfBrand());
        map.put("flogin", value.getfLogin());
        map.put("fteam", value.getfTeam());
        map.put("fskor", value.getfScore());
        map.put("fmac", value.getfMatch());
        map.put("flig", value.getfLeague());
        map.put("fsezon", value.getfSeason());
        map.put("fsporttype", value.getfSportType());
        map.put("fiddakodu", value.getfBetCode());

        return map;
    }

    /**
     * setScreenName stays on the shared tracker for later hits, then a screen view is sent.
     */
    public static void trackScreen(String screen) {
        tracker.setScreenName(screen);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

}

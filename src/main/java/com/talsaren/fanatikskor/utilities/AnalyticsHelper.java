/*
 * Sends app events to three analytics back ends: Firebase Analytics, a Google Analytics Tracker
 * and Netmera. init must run first, because it stores the FirebaseAnalytics instance and the
 * tracker in static fields that every Firebase or GA method reads without a null check.
 * Registration and login also read the current User and pass it to NetmeraManager. Each public
 * method is a static call that sends its event at once and returns nothing.
 */
package com.talsaren.fanatikskor.utilities;

import android.content.Context;
import android.os.Bundle;

import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.model.TournamentV2;
import com.talsaren.fanatikskor.model.User;
import com.talsaren.fanatikskor.model.netmeraEvents.KategoriSecildi;
import com.talsaren.fanatikskor.model.netmeraEvents.LigDetay;
import com.talsaren.fanatikskor.model.netmeraEvents.LoginEvent;
import com.talsaren.fanatikskor.model.netmeraEvents.MacDetay;
import com.talsaren.fanatikskor.model.netmeraEvents.RegisterEvent;
import com.talsaren.fanatikskor.service.response.TagResponse;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.netmera.Netmera;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AnalyticsHelper {
    /**
     * Assigned only by init; every logEvent call below dereferences it.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Created in init from the GoogleAnalytics singleton; trackGA and sendGAEvent both send
     * through it.
     */
    private static Tracker tracker;

    public static void init(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // setLocalDispatchPeriod takes seconds, so queued GA hits are dispatched every 15 seconds.
        GoogleAnalytics.getInstance(context).setLocalDispatchPeriod(15);
        tracker = GoogleAnalytics.getInstance(context).newTracker("YOUR_GA_TRACKING_ID");
        // init logs app_open on every call, so calling it twice records two app opens.
        trackAppStart();
    }

    public static void trackAppStart() {
        // app_open goes to GA with category app_open, action android, label android and value 0
        // (via trackGA), and to Firebase with no parameters.
        trackGA("app_open", "android");
        mFirebaseAnalytics.logEvent("app_open", null);
    }

    public static void trackRegistriation() {

        // User.getCurrent() must be non-null here, because id and email are read from it with no
        // check.
        Netmera.sendEvent(new RegisterEvent(User.getCurrent().id));
        NetmeraManager.updateUserId(User.getCurrent());

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", User.getCurrent().id);
        params.put("email", User.getCurrent().email);
        // Firebase receives sign_up with a null bundle.
        mFirebaseAnalytics.logEvent("sign_up", null);
    }

    public static void trackLogin() {

        // Same sequence as trackRegistriation, but with a LoginEvent and the Firebase event login.
        Netmera.sendEvent(new LoginEvent(User.getCurrent().id));
        NetmeraManager.updateUserId(User.getCurrent());

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", User.getCurrent().id);
        params.put("email", User.getCurrent().email);
        mFirebaseAnalytics.logEvent("login", null);
    }

    public static void categorySelected(String categoryName) {
        // Only a fixed KategoriSecildi event is sent to Netmera, whatever categoryName holds.
        Netmera.sendEvent(new KategoriSecildi());

    }

    public static void filterTypeSelected(String filterName) {
        Bundle bundle =new Bundle();
        // The filter name travels under the bundle key type of the Firebase event
        // FilterTypeSelected.
        bundle.putString("type",filterName);

        mFirebaseAnalytics.logEvent("FilterTypeSelected", bundle);
    }

    public static void filteredByDate(String dateFilterName) {
        Bundle bundle =new Bundle();
        // The date filter name travels under the bundle key date of the Firebase event
        // FilteredByDate.
        bundle.putString("date",dateFilterName);

        mFirebaseAnalytics.logEvent("FilteredByDate", bundle);
    }

    public static void trackMatchSubscribed(MatchV2 match) {
    }

    public static void trackMatchUnsubscribed(MatchV2 match) {
    }

    public static void trackMAtchDetailV2(MatchV2 match) {
        // The Netmera event is sent before the try block, so it still goes out when match is null;
        // the exception that a null match then raises is caught and printed.
        Netmera.sendEvent(new MacDetay());

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("macId", match.i);

            String[] teamId = {match.homeTeamId, match.awayTeamId};
            jsonObject.put("takimIds", teamId);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void trackLeagueDetail(TournamentV2 leagueName) {
        // As in trackMAtchDetailV2, LigDetay is sent first, and a null tournament only throws
        // inside the try.
        Netmera.sendEvent(new LigDetay());
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ligAdi", leagueName.tournamentName);
            jsonObject.put("ligId", leagueName.tournamentID);


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void favorites(TagResponse response, Context context) {
        try {
            ArrayList<String> tagList = new ArrayList<String>();
            // A null response or result list throws here and is caught and printed.
            for (int i = 0; i < response.result.size(); i++) {
                tagList.add(response.result.get(i).tag);
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Every hit from here has label android and value 0, so only category and action vary.
     */
    private static void trackGA(String category, String action) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel("android")
                .setValue(0)
                .build());
    }

    /**
     * Unlike trackGA, the label comes from the caller and no value is set.
     */
    public static void sendGAEvent(String category, String action, String label) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }

}

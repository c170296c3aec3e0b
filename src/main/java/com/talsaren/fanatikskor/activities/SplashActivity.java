/*
 * Shows the startup screen, checks the installed app version against a minimum and a recommended
 * version from the server, registers the device, and then opens MainActivity. onCreate starts the
 * version check and also, on a background thread, scans the launching intent's extras into
 * deeplinkUrl. When no update is forced and any optional-update dialog is declined or cancelled,
 * registerDevice sends its registrations. Each successful registration stores the device token and
 * its expiry time in Hawk and calls sendStartupRequests. Only the first of those calls goes on,
 * through getTagsForFavorite, to proceedToMain, which passes deeplinkUrl to MainActivity as the
 * "deepLink" extra and finishes this screen.
 */
package com.talsaren.fanatikskor.activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.model.FavoriteV2;
import com.talsaren.fanatikskor.model.TournamentV2;
import com.talsaren.fanatikskor.model.User;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.SuccessCallback;
import com.talsaren.fanatikskor.service.response.ApiVersionResponse;
import com.talsaren.fanatikskor.service.response.RefreshTokenResponse;
import com.talsaren.fanatikskor.service.response.RegisterDeviceResponse;
import com.talsaren.fanatikskor.utilities.AppCache;
import com.talsaren.fanatikskor.utilities.AppSettings;
import com.talsaren.fanatikskor.utilities.NetmeraManager;
import com.talsaren.fanatikskor.utilities.Utils;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class SplashActivity extends AppCompatActivity {

    /**
     * Holds the instance most recently created, assigned in onCreate.
     */
    public static SplashActivity activity;

    /**
     * Holds either one of the five recognised extra keys as sent, with its original case kept (for
     * example "openStandings", not its value), or a built match-detail link; stays null when no
     * extra matches.
     */
    private String deeplinkUrl;

    /**
     * Set by the first sendStartupRequests call, so the second registration does not start
     * MainActivity again.
     */
    private boolean startupRequestsSent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashActivity.activity = this;
        setContentView(R.layout.activity_splash);

        // The version check is started first, and the extras scan runs on its own thread;
        // deeplinkUrl is only read later, when proceedToMain builds the intent.
        checkVersion();

        new Thread(new Runnable() {
            @Override
            public void run() {

                Intent in = getIntent();

                if (in != null) {

                    if (in.getExtras() != null) {
                        // A later matching key overwrites an earlier one, so when several extras
                        // match, the last key in iteration order is kept. Only the comparison uses
                        // the lower-cased key.
                        for (String key : in.getExtras().keySet()) {
                            if (key.toLowerCase().equals("openstandings"))
                                deeplinkUrl = key;
                            else if (key.toLowerCase().equals("openmatchlistwithbranch"))
                                deeplinkUrl = key;
                            else if (key.toLowerCase().equals("openfixture"))
                                deeplinkUrl = key;
                            else if (key.toLowerCase().equals("openleaguetable"))
                                deeplinkUrl = key;
                            else if (key.toLowerCase().equals("mainpagewithsport"))
                                deeplinkUrl = key;
                            else
                            if (key.contains("MatchId")) {

                                // Any key containing "MatchId" (case-sensitive) builds the link
                                // from the MatchId and SportId string extras. With matchId 42 and
                                // sportId 1 the link ends in ?matchId=42&sportId=1, and a missing
                                // extra is concatenated as the text null.
                                deeplinkUrl = "doganfanatikskor://openMatchDetail?matchId=" + in.getExtras().getString("MatchId") + "&sportId=" + in.getExtras().getString("SportId");
                            }
                        }
                    }
                }

            }
        }).start();

        // The user id update runs only when a current user exists.
        if (User.getCurrent() != null)
            NetmeraManager.updateUserId(User.getCurrent());

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A new intent delivered to this screen is only logged; its extras are not scanned into
        // deeplinkUrl.
        Log.d("sadads", "asdasd");
    }

    private void checkVersion(){
        // Only onSuccess is overridden here, and every path through it that continues startup ends
        // in registerDevice.
        ServiceConnector.versionApi.getversion().enqueue(new SuccessCallback<ApiVersionResponse>() {
            @Override
            public void onSuccess(@Nullable ApiVersionResponse result) {

                String appVersion = Utils.appVersion(getApplicationContext());

                // A null response or a null result skips both version checks and goes straight to
                // registration.
                if (result != null && result.result != null) {
                    // A negative versionCompare result is taken to mean the installed version is
                    // below the threshold; the minimum version is checked before the recommended
                    // one.
                    if (result.result.androidMinimumVersion != null && Utils.versionCompare(appVersion, result.result.androidMinimumVersion) < 0) {
                        // Forced update: the only button opens the store, and nothing on this path
                        // calls registerDevice, so startup does not go on from this dialog.
                        new MaterialDialog.Builder(SplashActivity.this)
                                .title("Güncelleme Gerekiyor")
                                .content("Uygulamayı kullanmaya devam edebilmeniz için lütfen en güncel sürümü güncelleyin")
                                .positiveText("Tamam")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                                        try {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                        } catch (android.content.ActivityNotFoundException anfe) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                        }
                                    }
                                }).show();
                    } else if (result.result.androidReccommendedVersion != null && Utils.versionCompare(appVersion, result.result.androidReccommendedVersion) < 0) {
                        // Optional update: "Daha Sonra", back or a tap outside continues startup,
                        // while "Güncelle" opens the store and keeps the dialog for the return.
                        new MaterialDialog.Builder(SplashActivity.this)
                                .title("Güncelleme Var")
                                .content("En iyi deneyim için lütfen son versiyonu indirin.")
                                .positiveText("Güncelle")
                                .negativeText("Daha Sonra")
                                .autoDismiss(false)
                                .cancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        registerDevice();
                                    }
                                })
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // autoDismiss(false) keeps the dialog open after a button
                                        // press, so this button has to dismiss it before
                                        // registering.
                                        dialog.dismiss();
                                        registerDevice();
                                    }
                                })
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                                        try {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                        } catch (android.content.ActivityNotFoundException anfe) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                        }
                                    }
                                }).show();
                    } else {
                        // The installed version meets both thresholds, or neither threshold was
                        // sent, so startup continues.
                        registerDevice();

                    }
                } else {
                    registerDevice();

                }
            }
        });
    }

    /**
     * Two registrations run. One is sent at once with an empty push token, and one is sent once
     * the push token arrives. Each successful response stores the access token and expiry and
     * calls sendStartupRequests, which goes on only for the first of them, so the startup
     * requests and the move to MainActivity run once.
     */
    private void registerDevice() {

        // This registration waits for the push token, so it can run before or after the
        // empty-token request sent below.
        Utils.getGcmPushToken(new Utils.PushTokenCallBack() {
            @Override
            public void onReceived(String token) {

                // Both requests send the same five fields; only PushToken differs.
                final HashMap<String, String> connectionMap = new HashMap<>();

                connectionMap.put("PushToken", token);
                connectionMap.put("PlatformId", "android");
                connectionMap.put("MemberId", User.getCurrent().id);
                connectionMap.put("DeviceId", Utils.getDeviceId(getApplicationContext()));
                connectionMap.put("IDFAOldDeviceId", "");

                ServiceConnector.baseAPI.registerDevice(connectionMap).enqueue(new SuccessCallback<RegisterDeviceResponse>() {
                    @Override
                    public void onSuccess(@Nullable RegisterDeviceResponse result) {

                        if (result != null) {
                            // Only a null response body is skipped; the nested result and token
                            // are read directly.
                            Hawk.put("DeviceToken", result.result.token.access_token);
                            SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE dd.MM.yyyy");
                            Calendar currentDate = Calendar.getInstance();
                            dateFormat.format(currentDate.getTime());

                            long currentTime = currentDate.getTimeInMillis();
                            currentDate.add(Calendar.SECOND, Integer.parseInt(result.result.token.expires_in));   // expiry is given in seconds

                            String tokenDate = dateFormat.format(currentDate.getTime());

                            // RefreshTokenDate is the expiry as epoch milliseconds. For example,
                            // expires_in "3600" received at 10:00 stores the time of 11:00. A
                            // non-numeric expires_in makes Integer.parseInt throw before anything
                            // after it runs.
                            Hawk.put("RefreshTokenDate", currentDate.getTimeInMillis());

                            // Runs on every response that carries a refresh token, after
                            // RefreshTokenDate has been stored, which refreshToken reads.
                            if (result.result.token.refresh_token != null)
                                refreshToken(result.result.token.refresh_token);

                            sendStartupRequests();
                        }

                    }
                });

            }
        });

        final HashMap<String, String> connectionMap = new HashMap<>();

        connectionMap.put("PushToken", "");
        connectionMap.put("PlatformId", "android");
        connectionMap.put("MemberId", User.getCurrent().id);
        connectionMap.put("DeviceId", Utils.getDeviceId(this.getApplicationContext()));
        connectionMap.put("IDFAOldDeviceId", "");

        ServiceConnector.baseAPI.registerDevice(connectionMap).enqueue(new SuccessCallback<RegisterDeviceResponse>() {
            @Override
            public void onSuccess(@Nullable RegisterDeviceResponse result) {

                if (result != null) {

                    Hawk.put("DeviceToken", result.result.token.access_token);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE dd.MM.yyyy");
                    Calendar currentDate = Calendar.getInstance();
                    dateFormat.format(currentDate.getTime());

                    long currentTime = currentDate.getTimeInMillis();
                    currentDate.add(Calendar.SECOND, Integer.parseInt(result.result.token.expires_in));   // expiry is given in seconds

                    String tokenDate = dateFormat.format(currentDate.getTime());

                    Hawk.put("RefreshTokenDate", currentDate.getTimeInMillis());

                    if (result.result.token.refresh_token != null) {
                        refreshToken(result.result.token.refresh_token);
                    }

                    sendStartupRequests();
                }
            }
        });

    }

    /**
     * Compares the current time with the stored RefreshTokenDate on a background thread, and sends
     * the given refresh token only once that time has passed.
     */
    private void refreshToken(final String token) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The stored Long is unboxed, which would throw if the key were absent; both
                // registration callbacks store it before calling here.
                long refreshTokenDate = (Long) Hawk.get("RefreshTokenDate");
                if (refreshTokenDate > 0) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE dd.MM.yyyy");
                    Calendar currentDate = Calendar.getInstance();
                    String s = dateFormat.format(currentDate.getTime());

                    // With expiry stored as 11:00, a check at 10:05 sends nothing and a check at
                    // 11:01 sends the refresh request.
                    if (currentDate.getTimeInMillis() > refreshTokenDate) {
                        HashMap<String, String> connectionMap = new HashMap<>();
                        connectionMap.put("RefreshToken", token);

                        ServiceConnector.baseAPI.refreshToken(connectionMap).enqueue(new SuccessCallback<RefreshTokenResponse>() {
                            @Override
                            public void onSuccess(@Nullable RefreshTokenResponse result) {

                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Loads favourite tags through AppCache with the argument 2 on a background thread. It moves
     * to MainActivity from the callback whatever list arrives, null included.
     */
    public void getTagsForFavorite() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppCache.getCache().getTagsForFavorite(new AppCache.FavoriteListReceivedCallBackV2() {
                    @Override
                    public void onFavoriteListReceivedV2(@Nullable java.util.ArrayList<FavoriteV2> favoriteList) {
                        proceedToMain();
                    }
                }, 2);
            }
        }).start();
    }

    /**
     * Subscribes to channels and fires a tag request with no callback. It then makes the request
     * whose callback leads to MainActivity. Both branches of the deep link check do the same.
     * Only the first call does this; later ones return at once.
     */
    public void sendStartupRequests() {
        if (startupRequestsSent)
            return;
        // The flag is set in the calling thread before the worker starts, so a second call made
        // after this returns sees it and returns at once.
        startupRequestsSent = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                User.subscribeToChannels(getApplicationContext());
                AppCache.getCache().getTagsForFavorite(null, 0);
                if (deeplinkUrl != null)
                    getTagsForFavorite();
                else
                    getTagsForFavorite();


            }
        }).start();
    }

    /**
     * controlForPriority runs on its own thread, so its migration may still be running when
     * MainActivity starts. finish() closes this screen after the start.
     */
    public void proceedToMain() {
        controlForPriority();
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        // When no deep link was found, this extra is null.
        intent.putExtra("deepLink", deeplinkUrl);
        startActivity(intent);
        finish();
    }


    /**
     * Copies each old preferred tournament's ID and Name into a new TournamentV2 and adds them all
     * with one addPreferredTournament call. It then stores the justOnePrioritySettings flag.
     */
    private void controlForPriority() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (AppSettings.getSettings().getPreferredTournaments() != null) {
                    // Any stored value, even false, counts as already migrated; only an absent key
                    // runs the copy.
                    if (Hawk.get("justOnePrioritySettings") == null) {
                        java.util.ArrayList<TournamentV2> preferrdList = new java.util.ArrayList<>();
                        for (int i = 0; i < AppSettings.getSettings().getPreferredTournaments().size(); i++) {
                            TournamentV2 tournament = new TournamentV2();
                            tournament.tournamentID = AppSettings.getSettings().getPreferredTournaments().get(i).ID;
                            tournament.tournamentName = AppSettings.getSettings().getPreferredTournaments().get(i).Name;
                            preferrdList.add(tournament);
                        }
                        // One-time migration of the old preferred tournaments to TournamentV2
                        AppSettings.getSettings().addPreferredTournament(preferrdList);

                        Hawk.put("justOnePrioritySettings", true);
                    }

                }
            }
        }).start();
    }

    private void checkRefreshToken() {}
}

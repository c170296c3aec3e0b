/*
 * Keeps one process-wide member record and the favorite calls that go with it. getCurrent creates
 * the singleton lazily, and updateUserWithMeResponse fills it from the server's profile reply.
 * saveUser, loadUser and logout keep it in Hawk under the key "User". Each favorite method builds
 * a MatchId, LeagueId or TeamId plus SportCode map from the current sport setting and sends it
 * through ServiceConnector.baseAPI; on success it updates the local favorites, Netmera events and
 * tags, then calls the caller's FavoriteCallBack. The league and team methods also post a
 * TeamSubscribeEvent on the default EventBus, and subscribeToChannels passes the server's tag list
 * on to AnalyticsHelper.
 */
package com.talsaren.fanatikskor.model;

import android.content.Context;

import com.talsaren.fanatikskor.events.TeamSubscribeEvent;
import com.talsaren.fanatikskor.model.netmeraEvents.LigTakibiBirakildi;
import com.talsaren.fanatikskor.model.netmeraEvents.LigTakipEdildi;
import com.talsaren.fanatikskor.model.netmeraEvents.MacTakibiBirakildi;
import com.talsaren.fanatikskor.model.netmeraEvents.MacTakipEdildi;
import com.talsaren.fanatikskor.model.netmeraEvents.TakimTakibiBirakildi;
import com.talsaren.fanatikskor.model.netmeraEvents.TakimTakipEdildi;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.SuccessCallback;
import com.talsaren.fanatikskor.service.response.FavoriteLeagueResponse;
import com.talsaren.fanatikskor.service.response.FavoriteMatchResponse;
import com.talsaren.fanatikskor.service.response.FavoriteTeamResponse;
import com.talsaren.fanatikskor.service.response.MeResponse;
import com.talsaren.fanatikskor.service.response.TagResponse;
import com.talsaren.fanatikskor.utilities.AnalyticsHelper;
import com.talsaren.fanatikskor.utilities.AppCache;
import com.talsaren.fanatikskor.utilities.AppSettings;
import com.talsaren.fanatikskor.utilities.FavoriteHelper;
import com.talsaren.fanatikskor.utilities.NetmeraManager;
import com.talsaren.fanatikskor.utilities.ProgressDialogHelper;
import com.talsaren.fanatikskor.utilities.Utils;
import com.netmera.Netmera;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * This class represents a Fanatik member. Its fields are public and used directly.
 * <p>
 * The current {@link User} object is saved with Hawk as a serialized object.
 */
public class User {


    /**
     * Shared by every static method here; it stays null until getCurrent or loadUser sets it, and
     * logout replaces it with a blank instance.
     */
    private static User user;
    /**
     * False on a new instance and set true only by updateUserWithMeResponse; logout resets it by
     * replacing the whole object.
     */
    public boolean isLoggedIn = false;
    public String id;
    public String email;
    public String name;
    public String nickname;
    public String surname;
    /**
     * Token from the profile reply; it keeps its earlier value when a later reply carries no
     * non-empty token.
     */
    public String auth;


    /**
     * Returns the User singleton, creating it if needed.
     *
     * @return Singleton user.
     */
    public static User getCurrent() {
        // Creates the instance on the first call only, so later calls return the same object until
        // logout or loadUser swaps it.
        if (user == null) {
            user = new User();
        }
        return user;
    }

    /**
     * Updates the user singleton after a successful login and saves it.
     *
     * @param meResponse The meResponse object that comes from the server.
     */
    public void updateUserWithMeResponse(MeResponse meResponse) {
        // isLoggedIn is set on the receiver while the other fields go to the static singleton, so
        // call this on the object from getCurrent() for both to land on one record.
        isLoggedIn = true;
        user.id = meResponse.result.id;
        user.email = meResponse.result.email;
        user.name = meResponse.result.name;
        user.nickname = meResponse.result.nickname;
        user.surname = meResponse.result.surname;
        // Each link is checked, so a reply without status or token leaves the earlier auth in
        // place; an empty token string also keeps the old value rather than clearing it.
        if (meResponse.status != null && meResponse.status.authenticationToken != null
                && meResponse.status.authenticationToken.token != null
                && !meResponse.status.authenticationToken.token.isEmpty()) {
            user.auth = meResponse.status.authenticationToken.token;
        }
        // Saves only after all fields are written, so the stored copy matches the new profile.
        User.saveUser();
    }

    /**
     * Saves the current instance of {@link User} object with Hawk.
     */
    public static void saveUser() {
        Hawk.put("User", user);
    }

    /**
     * Loads {@link User} object with Hawk and replaces the singleton if one was stored.
     */
    public static void loadUser() {
        // Replaces the singleton only when something is stored; otherwise the current instance,
        // possibly still null, is kept.
        if (Hawk.get("User") != null)
            user = Hawk.get("User");
    }

    /**
     * Replaces the static {@link User} instance with an empty one and deletes the stored one.
     */
    public static void logout() {
        // The blank instance has isLoggedIn false and null fields, and removing the stored copy
        // leaves loadUser nothing to restore.
        user = new User();
        Hawk.delete("User");
    }

    public static void addFavoriteMatch(final MatchV2 match, final FavoriteCallBack cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("MatchId", match.i);
        params.put("SportCode", Utils.getSportCode(AppSettings.getSettings().currentSport));

        ServiceConnector.baseAPI.addFavoriteMatch(params).enqueue(new SuccessCallback<FavoriteMatchResponse>() {
            @Override
            public void onSuccess(FavoriteMatchResponse response) {
                ProgressDialogHelper.dismiss();


                Netmera.sendEvent(new MacTakipEdildi());
                // With the list already cached, the match is appended at once. Otherwise
                // getTagsForFavorite is called with argument 2, and the match is added in its
                // callback, so cb runs only after that call returns.
                if (AppCache.getCache().favoriteMatches != null) {
                    AppCache.getCache().favoriteMatches.add(new FavoriteV2(match));
                    cb.onCompleted();
                    // The tag is the lowercase sport name, then "_mac_", then the match id: sport
                    // "Futbol" and id "42" give "futbol_mac_42". removeFavoriteMatch builds the
                    // same string to drop it.
                    NetmeraManager.addTag("match", AppSettings.getSettings().currentSport.getSportName().toLowerCase() + "_mac_" + match.i);
                } else {
                    AppCache.getCache().getTagsForFavorite(new AppCache.FavoriteListReceivedCallBackV2() {
                        @Override
                        public void onFavoriteListReceivedV2(final ArrayList<FavoriteV2> matchResponses) {
                            AppCache.getCache().favoriteMatches.add(new FavoriteV2(match));
                            cb.onCompleted();
                            NetmeraManager.addTag("match", AppSettings.getSettings().currentSport.getSportName().toLowerCase() + "_mac_" + match.i);
                        }
                    }, 2);
                }


            }
        });
    }

    public static void removeFavoriteMatch(final MatchV2 match, final FavoriteCallBack cb) {
        ProgressDialogHelper.showCircularProgressDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("MatchId", match.i);
        params.put("SportCode", Utils.getSportCode(AppSettings.getSettings().currentSport));
        ServiceConnector.baseAPI.removeFavoriteMatch(params).enqueue(new SuccessCallback<FavoriteMatchResponse>() {
            @Override
            public void onSuccess(FavoriteMatchResponse response) {
                ProgressDialogHelper.dismiss();
                // With a null body nothing else in this block runs, so cb is not called.
                if (response != null) {
                    Netmera.sendEvent(new MacTakibiBirakildi());
                    // Removes the entry FavoriteHelper looks up for this match; favoriteMatches
                    // must be non-null when this runs.
                    AppCache.getCache().favoriteMatches.remove(FavoriteHelper.getFavoriteMatch(match));
                    NetmeraManager.removeTag(AppSettings.getSettings().currentSport.getSportName().toLowerCase() + "_mac_" + match.i);
                    cb.onCompleted();

                }
            }
        });
    }

    public static void addFavoriteLeagueV2(final TournamentV2 favorite, final FavoriteCallBack cb) {
        ProgressDialogHelper.showCircularProgressDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("LeagueId", favorite.tournamentID);
        params.put("SportCode", Utils.getSportCode(AppSettings.getSettings().currentSport));
        ServiceConnector.baseAPI.addFavoriteLeague(params).enqueue(new SuccessCallback<FavoriteLeagueResponse>() {
            @Override
            public void onSuccess(FavoriteLeagueResponse response) {
                ProgressDialogHelper.dismiss();
                // Local favorites are updated first, then the Netmera user, then the caller's
                // callback, and finally TeamSubscribeEvent(true) goes out to subscribers.
                Netmera.sendEvent(new LigTakipEdildi());
                FavoriteHelper.addFavoriteLeague(favorite);
                NetmeraManager.updateNetmeraUser();
                cb.onCompleted();
                EventBus.getDefault().post(new TeamSubscribeEvent(true));
            }
        });
    }

    public static void removeFavoriteLeagueV2(final TournamentV2 favorite, final FavoriteCallBack cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("LeagueId", favorite.tournamentID);
        params.put("SportCode", Utils.getSportCode(AppSettings.getSettings().currentSport));
        ServiceConnector.baseAPI.removeFavoriteLeague(params).enqueue(new SuccessCallback<FavoriteLeagueResponse>() {
            @Override
            public void onSuccess(FavoriteLeagueResponse response) {
                // A null body skips everything in this handler, including the dialog dismiss and
                // the callback.
                if (response != null) {
                    ProgressDialogHelper.dismiss();
                    Netmera.sendEvent(new LigTakibiBirakildi());
                    FavoriteHelper.removeFavoriteLeague(favorite);
                    NetmeraManager.updateNetmeraUser();
                    cb.onCompleted();
                    // false marks an unsubscribe, matching the true posted by the add methods.
                    EventBus.getDefault().post(new TeamSubscribeEvent(false));

                }
            }
        });
    }

    public static void addFavoriteTeam(final TeamV2 favorite, final FavoriteCallBack cb) {
        ProgressDialogHelper.showCircularProgressDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        // teamId must be non-null, since toString runs on it before the request is sent.
        params.put("TeamId", favorite.teamId.toString());
        params.put("SportCode", Utils.getSportCode(AppSettings.getSettings().currentSport));
        ServiceConnector.baseAPI.addFavoriteTeam(params).enqueue(new SuccessCallback<FavoriteTeamResponse>() {
            @Override
            public void onSuccess(FavoriteTeamResponse response) {
                ProgressDialogHelper.dismiss();
                Netmera.sendEvent(new TakimTakipEdildi());
                FavoriteHelper.addFavoriteTeam(favorite);
                NetmeraManager.updateNetmeraUser();
                cb.onCompleted();
                EventBus.getDefault().post(new TeamSubscribeEvent(true));


            }
        });
    }

    public static void removeFavoriteTeam(final TeamV2 favorite, final FavoriteCallBack cb) {
        ProgressDialogHelper.showCircularProgressDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("TeamId", favorite.teamId.toString());
        params.put("SportCode", Utils.getSportCode(AppSettings.getSettings().currentSport));
        ServiceConnector.baseAPI.removeFavoriteTeam(params).enqueue(new SuccessCallback<FavoriteTeamResponse>() {
            @Override
            public void onSuccess(FavoriteTeamResponse response) {
                ProgressDialogHelper.dismiss();
                // With a null body nothing else in this block runs, so cb is not called.
                if (response != null) {
                    Netmera.sendEvent(new TakimTakibiBirakildi());
                    FavoriteHelper.removeFavoriteTeam(favorite);
                    NetmeraManager.updateNetmeraUser();
                    cb.onCompleted();
                    EventBus.getDefault().post(new TeamSubscribeEvent(false));

                }
            }
        });
    }

    /**
     * The callback holds the Context until the tag reply arrives, then hands it to AnalyticsHelper
     * along with the reply.
     */
    public static void subscribeToChannels(final Context mContext) {

        ServiceConnector.baseAPI.getTags().enqueue(new SuccessCallback<TagResponse>() {
            @Override
            public void onSuccess(TagResponse response) {
                AnalyticsHelper.favorites(response, mContext);
            }
        });

    }

    /**
     * Signals only that a favorite change finished; it carries no result, and the methods above
     * call it only from their onSuccess handlers.
     */
    public interface FavoriteCallBack {
        void onCompleted();
    }


}

/*
 * Shows the matches of one date for the current sport, either grouped into tournaments under
 * sticky headers (league order) or as a flat list (any other order). prepareView sets a layout
 * manager and starts the first load with the loading overlay. getMatchList asks AppCache and, in
 * its callback, narrows the result to followed matches when FavoriteHelper.isFavsMatchShowing is
 * set, then hands it to prepareMatchesAndAdapter or prepareAdapterForFilter. When the date is
 * today, onStart schedules runnable on a Handler to reload every 20 seconds without the overlay,
 * and onStop and onDestroyView remove it. Adapters are built on the first load after a view is
 * created and refilled in place afterwards.
 */
package com.talsaren.fanatikskor.fragments.live;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.crashlytics.android.Crashlytics;
import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.MatchListAdapterSimple;
import com.talsaren.fanatikskor.adapters.MatchListAdapterV2;
import com.talsaren.fanatikskor.extensions.enums.OrderType;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.model.TournamentV2;
import com.talsaren.fanatikskor.model.User;
import com.talsaren.fanatikskor.utilities.AppCache;
import com.talsaren.fanatikskor.utilities.AppSettings;
import com.talsaren.fanatikskor.utilities.CustomDimension;
import com.talsaren.fanatikskor.utilities.FavoriteHelper;
import com.talsaren.fanatikskor.utilities.TagManagerHelper;
import com.talsaren.fanatikskor.utilities.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class MatchListFragment extends BaseFragment {

    @BindView(R.id.matchListRV)
    RecyclerView matchListRV;

    @BindView(R.id.loadingFL)
    FrameLayout loadingFL;
    @BindView(R.id.noResultLL)
    LinearLayout noResultLL;

    @BindView(R.id.alertTV)
    TextView alertTV;


    /**
     * Reloads without the overlay and then reposts itself 20000 ms (20 s) later, so the cycle
     * keeps going until removeCallbacks runs in onStop or onDestroyView.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getMatchList(false);
            handler.postDelayed(this, 20000);
        }
    };
    /**
     * Created only when the date is today; for any other date it stays null, which is why both
     * removal sites check for null.
     */
    Handler handler;

    /**
     * Set only by getInstance; if it is null, getMatchList returns before requesting anything.
     */
    private Date date;


    MatchListAdapterV2 matchListAdapter;
    MatchListAdapterSimple matchListAdapterSimple;

    /**
     * The date is stored in a plain field rather than in the fragment's arguments.
     */
    public static MatchListFragment getInstance(Date date) {
        MatchListFragment fragment = new MatchListFragment();
        fragment.date = date;
        return fragment;
    }

    @Override
    public void onAnimationCompleted() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Analytics are sent on every start, not only the first, because onStart runs each time
        // the fragment becomes visible again.
        tag();
        TagManagerHelper.trackScreen("/" + AppSettings.getSettings().currentSport.getSportName().toLowerCase() + "/maclar/mac listesini goruntule");
        // Scheduling here pairs with the removal in onStop, so the auto refresh runs only while
        // the fragment is started.
        prepareAutoRefreshIfTodayMatch();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) handler.removeCallbacks(runnable);
        // The adapters belong to the list view going away; a recreated view gets new ones on its
        // first load.
        matchListAdapter = null;
        matchListAdapterSimple = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (handler != null) handler.removeCallbacks(runnable);
    }

    private void prepareAutoRefreshIfTodayMatch() {
        // The two dates count as the same day when Utils.convertoToDisplayFormat gives the same
        // string for both.
        if (Utils.convertoToDisplayFormat(date).equals(Utils.convertoToDisplayFormat(Calendar.getInstance().getTime()))) {
            handler = new Handler();
            handler.postDelayed(runnable, 20000);
        }
    }


    /**
     * showLoading is true only for the call from prepareView; the timed refresh passes false so
     * the overlay does not reappear every 20 seconds. The overlay is hidden again in either
     * callback.
     */
    private void getMatchList(boolean showLoading) {
        // Without a sport or date nothing is requested, so the loading overlay is not shown.
        if (AppSettings.getSettings().currentSport == null || date == null) return;
        if (showLoading) {
            loadingFL.setVisibility(View.VISIBLE);
        }

        // League order gets tournaments from getMatchListForSport; every other order gets a flat
        // MatchV2 list from getMatchListForSportByFilter.
        if (AppSettings.getSettings().currentOrder.equals(OrderType.OT_BY_LEAGUE)) {
            AppCache.getCache().getMatchListForSport(AppSettings.getSettings().currentSport, date, new AppCache.MatchListReceivedCallback() {
                @Override
                public void onMatchListReceived(ArrayList<TournamentV2> matchList) {
                    loadingFL.setVisibility(View.GONE);
                    // Favourites mode takes precedence: when it is on, even a null or empty list
                    // goes through the FavoriteHelper branch instead of the plain no-result
                    // branch. sortLiveScoresDependsOnFavs is called once for the size test and
                    // again for the list that is shown.
                    if (matchList != null && matchList.size() > 0 && !FavoriteHelper.isFavsMatchShowing) {
                        noResultLL.setVisibility(View.GONE);
                        matchListRV.setVisibility(View.VISIBLE);
                        prepareMatchesAndAdapter(matchList);
                    } else if (FavoriteHelper.isFavsMatchShowing) {
                        if (FavoriteHelper.sortLiveScoresDependsOnFavs(matchList).size() > 0) {
                            noResultLL.setVisibility(View.GONE);
                            matchListRV.setVisibility(View.VISIBLE);
                            prepareMatchesAndAdapter(FavoriteHelper.sortLiveScoresDependsOnFavs(matchList));
                        } else {
                            // This message is set only in favourites mode; the plain empty branch
                            // below leaves alertTV's text as it was.
                            alertTV.setText("Takip Ettiğiniz Maç Bulunamadı");
                            noResultLL.setVisibility(View.VISIBLE);
                            matchListRV.setVisibility(View.GONE);
                        }
                    } else {
                        noResultLL.setVisibility(View.VISIBLE);
                        matchListRV.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            AppCache.getCache().getMatchListForSportByFilter(AppSettings.getSettings().currentSport, date, new AppCache.MatchListReceivedCallbackByFilter() {
                @Override
                public void onMatchListReceived(ArrayList<MatchV2> matchList) {
                    loadingFL.setVisibility(View.GONE);
                    if (matchList != null && matchList.size() > 0 && !FavoriteHelper.isFavsMatchShowing) {
                        noResultLL.setVisibility(View.GONE);
                        matchListRV.setVisibility(View.VISIBLE);
                        prepareAdapterForFilter(matchList);
                    } else if (FavoriteHelper.isFavsMatchShowing) {
                        ArrayList<MatchV2> favouriteMatchInFiltered = FavoriteHelper.getFavouriteMatchInFiltered(matchList);
                        if (favouriteMatchInFiltered.size() > 0) {
                            noResultLL.setVisibility(View.GONE);
                            matchListRV.setVisibility(View.VISIBLE);
                            prepareAdapterForFilter(favouriteMatchInFiltered);
                        } else {
                            alertTV.setText("Takip Ettiğiniz Maç Bulunamadı");
                            noResultLL.setVisibility(View.VISIBLE);
                            matchListRV.setVisibility(View.GONE);
                        }
                    } else {
                        noResultLL.setVisibility(View.VISIBLE);
                        matchListRV.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Sorts a copy by priority, flags a leading "Canlı Maçlar" tournament for the static logo, and
     * puts an ad header first. It then adds up estimated row heights in dp until they fill the
     * first screen and places one ad item at the front of the next tournament. Example: a 640 dp
     * screen leaves 432; the ad header gives 110, the next header 145, and its matches 215, 285,
     * 355, 425, 495, so the fifth match of the tournament at index 1 crosses the line and the ad
     * goes to index 2.
     */
    private void prepareMatchesAndAdapter(ArrayList<TournamentV2> matchList) {
        // Its only caller is already inside the league-order branch, so this test repeats that
        // condition.
        if (AppSettings.getSettings().currentOrder.equals(OrderType.OT_BY_LEAGUE)) {

            // Only the list is copied; the TournamentV2 objects are shared, so the ad items added
            // to their match lists below also show up in the caller's objects.
            ArrayList<TournamentV2> dependsOnPriority = Utils.sortLiveScoresDependsOnPriority(new ArrayList<TournamentV2>(matchList));

            if (dependsOnPriority.size() > 0) {
                TournamentV2 tournamentV2 = dependsOnPriority.get(0);
                if (tournamentV2.tournamentName != null && tournamentV2.tournamentName.equals("Canlı Maçlar")) {
                    dependsOnPriority.get(0).hasStaticLogo = true;
                }
            }

            TournamentV2 adHeader = new TournamentV2();
            adHeader.matches = new ArrayList<>();
            adHeader.isAdHeader = true;

            // The header is inserted only when the list does not already start with one.
            if (!dependsOnPriority.get(0).isAdHeader)
                dependsOnPriority.add(0, adHeader);
            // Height budget in dp for the first screen: screen height less 160 and 48 dp.
            float remainingHeight = Utils.getScreenHeightInDp() - 160 - 48;

            Crashlytics.log(Log.ASSERT, "remaning height : ", remainingHeight + " ");
            int totalHeaderHeight = 0;
            int totalItemHeight = 0;

            int index = 0;
            for (TournamentV2 tournamentV2 : dependsOnPriority) {
                if (tournamentV2.isAdHeader) {
                    // Estimated row heights in dp: 110 for the ad header, 35 for a tournament
                    // header and 70 for each match.
                    totalHeaderHeight += 110;
                } else {
                    totalHeaderHeight += 35;
                }
                for (int k = 0; k < tournamentV2.matches.size(); k++) {
                    totalItemHeight += 70;
                    int headerAndItemTotal = totalHeaderHeight + (totalItemHeight);

                    Crashlytics.log(Log.ASSERT, "totalheaderHeightInDp + totalItemHeightInDp : ", "" + headerAndItemTotal);

                    if (headerAndItemTotal >= remainingHeight) {
                        // If a tournament follows the current one, the ad goes to its front;
                        // otherwise it goes to the front of the current one. The isAdItem check
                        // keeps a repeated load over the same objects from stacking a second ad.
                        if (dependsOnPriority.size() - 1 >= index + 1) {
                            if (!dependsOnPriority.get(index + 1).matches.get(0).isAdItem) {
                                dependsOnPriority.get(index + 1).matches.add(0, new MatchV2(true));
                            }
                        } else {
                            if (!dependsOnPriority.get(index).matches.get(0).isAdItem) {
                                dependsOnPriority.get(index).matches.add(0, new MatchV2(true));
                            }
                        }


                        // The first load on each view creates the adapter with the sticky-header
                        // layout; later loads replace its contents in place.
                        if (matchListAdapter == null) {
                            matchListRV.setLayoutManager(new StickyHeaderLayoutManager());
                            matchListAdapter = new MatchListAdapterV2();
                            matchListAdapter.tournaments.addAll(dependsOnPriority);
                            matchListRV.setAdapter(matchListAdapter);
                        } else {
                            matchListAdapter.tournaments.clear();
                            matchListAdapter.tournaments.addAll(dependsOnPriority);
                            matchListAdapter.notifyAllSectionsDataSetChanged();
                        }
                        // Returning after the first crossing means each load places at most one ad
                        // item.
                        return;
                    }
                }
                index++;
            }

            // Reached only when all rows fit within the budget, so the list is shown without an ad
            // item.
            if (matchListAdapter == null) {
                matchListRV.setLayoutManager(new StickyHeaderLayoutManager());
                matchListAdapter = new MatchListAdapterV2();
                matchListAdapter.tournaments.addAll(dependsOnPriority);
                matchListRV.setAdapter(matchListAdapter);
            } else {
                matchListAdapter.tournaments.clear();
                matchListAdapter.tournaments.addAll(dependsOnPriority);
                matchListAdapter.notifyAllSectionsDataSetChanged();
            }
        }

    }

    /**
     * Adds two marker entries built with different constructor flags, one at the end and one at
     * the front. The list it receives is changed in place, not copied.
     */
    private void prepareAdapterForFilter(ArrayList<MatchV2> matches) {
        matches.add(new MatchV2(true, false));
        matches.add(0, new MatchV2(false, true));
        if (matchListAdapterSimple == null) {
            // The flat list uses a plain vertical LinearLayoutManager instead of the sticky-header
            // one.
            matchListRV.setLayoutManager(new LinearLayoutManager(MainActivity.activity, LinearLayoutManager.VERTICAL, false));
            matchListAdapterSimple = new MatchListAdapterSimple();
            matchListAdapterSimple.matches.addAll(matches);
            matchListRV.setAdapter(matchListAdapterSimple);
        } else {
            matchListAdapterSimple.matches.clear();
            matchListAdapterSimple.matches.addAll(matches);
            matchListAdapterSimple.notifyDataSetChanged();
        }
    }

    @Override
    public void prepareView(View rootView) {
        super.prepareView(rootView);
        noResultLL.setVisibility(View.GONE);
        // League order keeps an existing manager, such as the StickyHeaderLayoutManager set by an
        // earlier load; the flat orders always get a new linear one.
        switch (AppSettings.getSettings().currentOrder) {
            case OT_BY_DATE:
            case OT_BY_CODE:
            case OT_BY_LIVE:
                matchListRV.setLayoutManager(new LinearLayoutManager(MainActivity.activity, LinearLayoutManager.VERTICAL, false));
                break;
            case OT_BY_LEAGUE:
                if (matchListRV.getLayoutManager() == null)
                    matchListRV.setLayoutManager(new StickyHeaderLayoutManager());
                break;
        }

        // The first load of each view shows the overlay.
        getMatchList(true);
    }

    @Override
    public void prepareHeaderType() {
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_match_list;
    }


    /**
     * Metrics Tag
     */
    public void tag() {
        // Fills fCat1 and fSportType with the lower-cased sport name, sets fixed labels for the
        // category and page type, and sets the login flag to "1" or "0". Every other field is an
        // empty string; it then sends the metrics and an app-open tag.
        CustomDimension customDimension = new CustomDimension();
        customDimension.setfCat1(AppSettings.getSettings().currentSport.getSportName().toLowerCase());
        customDimension.setfCat2("canli skorlar");
        customDimension.setfCat3("");
        customDimension.setfTitle("");
        customDimension.setfTag("");
        customDimension.setfFromUrl("");
        customDimension.setfPageType("listing");
        customDimension.setfBrand("");
        customDimension.setfLogin(User.getCurrent().isLoggedIn ? "1" : "0");
        customDimension.setfTeam("");
        customDimension.setfScore("");
        customDimension.setfMatch("");
        customDimension.setfLeague("");
        customDimension.setfSeason("");
        customDimension.setfSportType(AppSettings.getSettings().currentSport.getSportName().toLowerCase());
        customDimension.setfBetCode("");

        TagManagerHelper.sendMetrics(TagManagerHelper.mapMetrics(customDimension));
        TagManagerHelper.appOpenTag(getContext(), "canli-skorlar-listing");
    }
}

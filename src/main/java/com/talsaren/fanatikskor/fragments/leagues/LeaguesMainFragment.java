/*
 * Shows the leagues home list: groups of favorite leagues and teams in a sticky-header
 * RecyclerView, with a search box that filters it. After the entry animation, the groups are
 * fetched from AppCache, sections holding preferred tournaments are moved forward, one ad row is
 * placed based on the estimated screen height, and a new adapter is set. Tapping a group or league
 * opens league detail with a listener that redraws all sections. Show-all-leagues clears the list
 * and rebuilds it the same way when the back stack changes.
 */
package com.talsaren.fanatikskor.fragments.leagues;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.FavoriteLeagueAndTeamAdapter;
import com.talsaren.fanatikskor.events.HeaderTypeEvent;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.fragments.navigation.HeaderFragment;
import com.talsaren.fanatikskor.interfaces.OnItemClickListener;
import com.talsaren.fanatikskor.model.FavoriteV2;
import com.talsaren.fanatikskor.model.TeamV2;
import com.talsaren.fanatikskor.model.TournamentV2;
import com.talsaren.fanatikskor.model.User;
import com.talsaren.fanatikskor.utilities.AppCache;
import com.talsaren.fanatikskor.utilities.AppSettings;
import com.talsaren.fanatikskor.utilities.CustomDimension;
import com.talsaren.fanatikskor.utilities.TagManagerHelper;
import com.talsaren.fanatikskor.utilities.Utils;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.zakariya.stickyheaders.SectioningAdapter;
import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class LeaguesMainFragment extends BaseFragment {
    @BindView(R.id.leaguesMainRV)
    RecyclerView leaguesMainRV;

    @BindView(R.id.searchET)
    EditText searchET;

    @Override
    public void prepareHeaderType() {
        // Posted as a sticky event, so a header subscriber that registers later still receives it.
        EventBus.getDefault().postSticky(new HeaderTypeEvent(HeaderFragment.HeaderType.HEADER_TYPE_LEAGUES));
    }

    /**
     * Also runs when returning from the all-leagues screen, so the list is rebuilt from the cache
     * each time.
     */
    @Override
    public void onAnimationCompleted() {
        addGtm();
        final ArrayList<FavoriteV2> favorites = new ArrayList<>();

        AppCache.getCache().getTagsForFavorite(new AppCache.FavoriteListReceivedCallBackV2() {
            @Override
            public void onFavoriteListReceivedV2(ArrayList<FavoriteV2> favoriteItems) {
                // Sections containing a preferred tournament are swapped forward, one after
                // another, starting at index 2 when index 1 holds the followed group and at index
                // 1 otherwise; sections before that index are never moved. Example with a followed
                // group: the first matching section at index 5 moves to 2, and the next one goes
                // to 3. A matching section already at that index stays, and the next goes after it.
                // Once a section has moved, the one swapped into its place is looked at from the
                // next league on; sections with no league list are passed over.
                int short_index = favoriteItems.size() > 1 && favoriteItems.get(1).isFollowing ? 2 : 1;
                for (int i = 0; i < favoriteItems.size(); i++) {
                    for (int j = 0; favoriteItems.get(i).leagues != null && j < favoriteItems.get(i).leagues.size(); j++) {
                        for (int k = 0; k < AppSettings.getSettings().getPreferredTournamentsV2().size(); k++) {
                            if (favoriteItems.get(i).leagues.size() == 1) {
                                j = 0;
                            }
                            if (favoriteItems.get(i).leagues.get(j).tournamentID.equals(AppSettings.getSettings().getPreferredTournamentsV2().get(k).tournamentID)) {
                                if (i >= short_index) {
                                    Collections.swap(favoriteItems, i, short_index);
                                    short_index++;
                                    break;
                                }
                            }
                        }
                    }
                }

                // Gets the reordered list; the ad row and the adapter are set up from it.
                calculateScreenSizeAndPutAds(favoriteItems);
            }
        }, 0);
    }

    private void calculateScreenSizeAndPutAds(ArrayList<FavoriteV2> favoriteItems) {
        // Usable height is the screen height minus 200 dp. Ad headers count 110 dp, other headers
        // 35 dp and each league row 50 dp. Example: 640 dp leaves 440; one header with 8 rows is
        // 435, and the 9th row reaches 485, so an ad item goes to the top of the next section, or
        // of this one if it is the last or the next has no league list. At most one ad is
        // inserted, and an existing ad item is not duplicated.
        float remainingSizeInDp = Utils.getScreenHeightInDp() - 200;
        Crashlytics.log(android.util.Log.ASSERT, "remaning height : ", remainingSizeInDp + " ");

        int totalItemHeightInDp = 0;
        int totalHeaderHeightInDp = 0;

        for (int i = 0; i < favoriteItems.size(); i++) {
            if (favoriteItems.get(i).isAdHeader)
                totalHeaderHeightInDp += 110;
            else
                totalHeaderHeightInDp += 35;

            FavoriteV2 favoriteV2 = favoriteItems.get(i);
            if (favoriteV2 != null && favoriteV2.leagues != null) {
                for (int j = 0; j < favoriteV2.leagues.size(); j++) {
                    totalItemHeightInDp += 50;

                    Crashlytics.log(android.util.Log.ASSERT, "totalheaderHeightInDp + totalItemHeightInDp : ", totalHeaderHeightInDp + totalItemHeightInDp + "");

                    if (totalHeaderHeightInDp + totalItemHeightInDp >= remainingSizeInDp) {
                        // Next section exists and has a league list: the ad goes at its top unless
                        // it already starts with an ad item.
                        if (favoriteItems.size() - 1 >= i + 1 && favoriteItems.get(i + 1).leagues != null) {
                            if (favoriteItems.get(i + 1).leagues.isEmpty() || !favoriteItems.get(i + 1).leagues.get(0).isAdItem) {
                                favoriteItems.get(i + 1).leagues.add(0, new TournamentV2(false, true));
                            }
                        } else {
                            // Last section, or next has no league list: the ad goes at the top of
                            // the current section.
                            if (!favoriteV2.leagues.get(0).isAdItem)
                                favoriteV2.leagues.add(0, new TournamentV2(false, true));
                        }

                        // Stops at the first overflow, so rows after this point are not counted.
                        prepareAdapter(favoriteItems);
                        return;
                    }

                }
            }


        }

        // Content never reaches the usable height, so no ad row is added.
        prepareAdapter(favoriteItems);
    }

    /**
     * Group clicks and league clicks both open league detail with a new TournamentV2 that has only
     * its id and name set; team clicks do nothing.
     */
    private void prepareAdapter(ArrayList<FavoriteV2> favoriteItems) {
        FavoriteLeagueAndTeamAdapter adapter = new FavoriteLeagueAndTeamAdapter(favoriteItems,
                false, new OnItemClickListener<FavoriteV2>() {
            @Override
            public void onItemClicked(FavoriteV2 item) {
                TournamentV2 selectedTournamentV2 = new TournamentV2();
                selectedTournamentV2.tournamentID = item.Id;
                selectedTournamentV2.tournamentName = item.Name;

                MainActivity.activity.switchToLeagueDetail(selectedTournamentV2, new FragmentManager.OnBackStackChangedListener() {
                    @Override
                    public void onBackStackChanged() {
                        ((SectioningAdapter) leaguesMainRV.getAdapter()).notifyAllSectionsDataSetChanged();
                    }
                });
            }
        }, new OnItemClickListener<TournamentV2>() {
            @Override
            public void onItemClicked(TournamentV2 item) {
                TournamentV2 selectedTournamentV2 = new TournamentV2();
                selectedTournamentV2.tournamentID = item.tournamentID;
                selectedTournamentV2.tournamentName = item.tournamentName;

                MainActivity.activity.switchToLeagueDetail(selectedTournamentV2, new FragmentManager.OnBackStackChangedListener() {
                    @Override
                    public void onBackStackChanged() {
                        ((SectioningAdapter) leaguesMainRV.getAdapter()).notifyAllSectionsDataSetChanged();
                    }
                });
            }
        }, new OnItemClickListener<TeamV2>() {
            @Override
            public void onItemClicked(TeamV2 item) {
                //Team item clicked
            }
        });

        leaguesMainRV.setAdapter(adapter);
    }

    @OnClick(R.id.btnShowAllLeagues)
    public void onBtnShowAllLeaguesClicked() {
        // The list stays empty until onAnimationCompleted rebuilds it from the back-stack
        // callback.
        leaguesMainRV.setAdapter(null);
        MainActivity.activity.switchToAllLeagues(false, new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                LeaguesMainFragment.this.onAnimationCompleted();
            }
        });
    }

    @Override
    public void prepareView(View view) {
        super.prepareView(view);

        // Pins section headers while scrolling; the click listeners cast the adapter to
        // SectioningAdapter.
        StickyHeaderLayoutManager manager = new StickyHeaderLayoutManager();
        leaguesMainRV.setLayoutManager(manager);

        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text typed before the adapter is set filters nothing; afterwards it goes through
                // the adapter's Filter.
                if (leaguesMainRV.getAdapter() != null) {
                    ((FavoriteLeagueAndTeamAdapter) leaguesMainRV.getAdapter()).getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Fills a CustomDimension with the sport name, section "ligler", page type "listing" and a
     * login flag of "1" or "0", leaving the other fields empty; it sends the dimension, then
     * records an app-open tag and a screen view.
     */
    public void addGtm()
    {
        CustomDimension customDimension = new CustomDimension();
        customDimension.setfCat1(AppSettings.getSettings().currentSport.getSportName().toLowerCase());
        customDimension.setfCat2("ligler");
        customDimension.setfCat3("");
        customDimension.setfTitle("");
        customDimension.setfTag("");
        customDimension.setfFromUrl("");
        customDimension.setfPageType("listing");
        customDimension.setfBrand("");
        customDimension.setfLogin((User.getCurrent().isLoggedIn) ? "1" : "0");
        customDimension.setfTeam("");
        customDimension.setfScore("");
        customDimension.setfMatch("");
        customDimension.setfLeague("");
        customDimension.setfSeason("");
        customDimension.setfSportType(AppSettings.getSettings().currentSport.getSportName().toLowerCase());
        customDimension.setfBetCode("");


        TagManagerHelper.sendMetrics(TagManagerHelper.mapMetrics(customDimension));
        TagManagerHelper.appOpenTag(getContext(),"ligler-listing");
        TagManagerHelper.trackScreen("/" + AppSettings.getSettings().currentSport.getSportName().toLowerCase() + "/ligler/one cikan ligleri goruntule");

    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_leagues_main;
    }
}

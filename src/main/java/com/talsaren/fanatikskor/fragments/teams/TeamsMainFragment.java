/*
 * Shows the user's favorite leagues and teams in a sticky-header list, with one ad row placed
 * about where the first screen ends, and filters that list as the user types. When the entry
 * animation completes, it sends analytics and asks AppCache for the favorite list. The callback
 * measures the list against the screen height, inserts the ad row and then builds the adapter.
 * Clicking a favorite item or a team row opens team detail, and each later back stack change
 * rebinds all sections. The show-all button clears the list, and the back stack listener reruns
 * the whole load.
 */
package com.talsaren.fanatikskor.fragments.teams;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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

import org.greenrobot.eventbus.EventBus;
import org.zakariya.stickyheaders.SectioningAdapter;
import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class TeamsMainFragment extends BaseFragment {

    /**
     * Holds the favorites adapter once prepareAdapter runs; the show-all button removes it until
     * the list is rebuilt.
     */
    @BindView(R.id.teamsMainRV)
    RecyclerView teamsMainRV;

    @BindView(R.id.searchET)
    EditText searchET;

    @Override
    public void prepareHeaderType() {
        // Sticky posting keeps the latest header type on the bus, so a subscriber that registers
        // later still receives HEADER_TYPE_TEAMS.
        EventBus.getDefault().postSticky(new HeaderTypeEvent(HeaderFragment.HeaderType.HEADER_TYPE_TEAMS));
    }


    @Override
    public void onAnimationCompleted() {
        // Analytics are sent on every call, including the reload after returning from the
        // all-teams screen.
        addGtm();
        AppCache.getCache().getTagsForFavorite(new AppCache.FavoriteListReceivedCallBackV2() {
            @Override
            public void onFavoriteListReceivedV2(ArrayList<FavoriteV2> favoriteListV2) {
                // Runs in the cache callback: the list is measured and may get an ad row before
                // the adapter is built.
                calculateScreenSizeAndPutAds(favoriteListV2);
            }
        }, 1);
    }

    /**
     * Each section header counts 110dp if it is an ad header and 35dp otherwise; each team row
     * counts 50dp. At the first team whose running total reaches the space left, the ad row goes
     * first in the next section, or first in this section if it is the last or the next has no
     * team list. Example: a 640dp screen leaves 440dp; 35 + 8*50 = 435 is still short, and the
     * ninth team reaches 485. If the list never fills the screen, no ad is added.
     */
    private void calculateScreenSizeAndPutAds(ArrayList<FavoriteV2> favoriteListV2) {
        //subtract height of search bar and top bar
        float height = Utils.getScreenHeightInDp() - (70 + 130);
        Crashlytics.log(Log.ASSERT, "remaning height : ", height + " ");

        int totalItemHeightInDp = 0;
        int totalHeaderHeightInDp = 0;


        // Position of the current section, needed to reach the next one; it advances only after
        // all of a section's teams are counted.
        int index = 0;
        for (FavoriteV2 favoriteV2 : favoriteListV2) {

                // The header is added before its teams, so the first team's test already includes
                // its own section header.
                if (favoriteV2.isAdHeader)
                    totalHeaderHeightInDp += 110;
                else
                    totalHeaderHeightInDp += 35;


                // A section with a null team list adds only its header height and can never
                // trigger the ad.
                if (favoriteV2.teams != null)

                    for (int i = 0; i < favoriteV2.teams.size(); i++) {
                        totalItemHeightInDp += 50;

                        Crashlytics.log(Log.ASSERT, "totalheaderHeightInDp + totalItemHeightInDp : ", "" + (totalHeaderHeightInDp + totalItemHeightInDp));
                        if ((totalHeaderHeightInDp + totalItemHeightInDp) >= height) {
                            // The ad row goes at the top of the next section unless that list
                            // already starts with an ad item, so a list that has one gets no
                            // second.
                            if (favoriteListV2.size() - 1 >= index + 1 && favoriteListV2.get(index + 1).teams != null) {


                                if (favoriteListV2.get(index + 1).teams.isEmpty() || !favoriteListV2.get(index + 1).teams.get(0).isAdItem)
                                    favoriteListV2.get(index + 1).teams.add(0, new TeamV2(false, true));


                            } else {
                                // The current list holds at least the team just counted, so index
                                // 0 is in range here.
                                if (!favoriteListV2.get(index).teams.get(0).isAdItem)
                                    favoriteListV2.get(index).teams.add(0, new TeamV2(false, true));
                            }
                            // Only one ad row is placed per call, because the scan stops as soon
                            // as the screen is filled.
                            prepareAdapter(favoriteListV2);
                            return;
                        }


                    }

                index++;

        }
        prepareAdapter(favoriteListV2);
    }

    /**
     * Builds a new adapter on every call with three click listeners: a FavoriteV2 item or a TeamV2
     * row opens team detail, and TournamentV2 clicks do nothing.
     */
    private void prepareAdapter(ArrayList<FavoriteV2> favoriteListV2) {
        teamsMainRV.setAdapter(new FavoriteLeagueAndTeamAdapter(favoriteListV2, true, new OnItemClickListener<FavoriteV2>() {
            @Override
            public void onItemClicked(FavoriteV2 item) {
                TeamV2 team = new TeamV2();
                team.teamName = item.Name;
                // Id is parsed as a decimal int, so an Id that is not numeric throws
                // NumberFormatException here.
                team.teamId = Integer.parseInt(item.Id);

                // On every back stack change all sections are rebound, which refreshes the rows
                // after returning from team detail.
                MainActivity.activity.switchToTeamDetail(team, new FragmentManager.OnBackStackChangedListener() {
                    @Override
                    public void onBackStackChanged() {
                        ((SectioningAdapter) teamsMainRV.getAdapter()).notifyAllSectionsDataSetChanged();
                    }
                });
            }
        }, new OnItemClickListener<TournamentV2>() {
            @Override
            public void onItemClicked(TournamentV2 item) {

            }
        }, new OnItemClickListener<TeamV2>() {
            @Override
            public void onItemClicked(TeamV2 item) {
                // Only the name and id are copied into a fresh TeamV2 for the detail screen.
                TeamV2 team = new TeamV2();
                team.teamName = item.teamName;
                team.teamId = item.teamId;

                MainActivity.activity.switchToTeamDetail(team, new FragmentManager.OnBackStackChangedListener() {
                    @Override
                    public void onBackStackChanged() {
                        ((SectioningAdapter) teamsMainRV.getAdapter()).notifyAllSectionsDataSetChanged();
                    }
                });
            }
        }));
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_teams_main;
    }

    @Override
    public void prepareView(View view) {
        super.prepareView(view);
        // The sticky header manager lays out the section headers that the sectioning adapter
        // supplies.
        teamsMainRV.setLayoutManager(new StickyHeaderLayoutManager());

        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Each change to the text is logged at error level.
                Log.e("yazılan şey :", s.toString());
                // The adapter is null before the favorites arrive and after show-all clears it, so
                // typing at those times filters nothing.
                if (teamsMainRV.getAdapter() != null)
                    ((FavoriteLeagueAndTeamAdapter) teamsMainRV.getAdapter()).getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(R.id.btnShowAllTeams)
    public void onShowAllTeamsPressed() {
        // Clearing the adapter empties the list while the all-teams screen is shown. The back
        // stack listener then calls onAnimationCompleted, which fetches the favorites again,
        // resends analytics and rebuilds the adapter.
        teamsMainRV.setAdapter(null);
        MainActivity.activity.switchToAllTeams(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                onAnimationCompleted();
            }
        });
    }

    /**
     * Fills a CustomDimension with the lowercased current sport name as category one and as sport
     * type, "takimlar" as category two, "listing" as page type and "1" or "0" for login, and
     * leaves the rest empty. It then sends the metrics, an app-open tag and a screen path.
     * Example: a sport named Futbol gives "/futbol/takimlar/one cikan takimlari goruntule".
     */
    public void addGtm() {
        CustomDimension mCustomDimension = new CustomDimension();
        mCustomDimension.setfCat1(AppSettings.getSettings().currentSport.getSportName().toLowerCase());
        mCustomDimension.setfCat2("takimlar");
        mCustomDimension.setfCat3("");
        mCustomDimension.setfTitle("");
        mCustomDimension.setfTag("");
        mCustomDimension.setfFromUrl("");
        mCustomDimension.setfPageType("listing");
        mCustomDimension.setfBrand("");
        mCustomDimension.setfLogin(User.getCurrent().isLoggedIn ? "1" : "0");
        mCustomDimension.setfTeam("");
        mCustomDimension.setfScore("");
        mCustomDimension.setfMatch("");
        mCustomDimension.setfLeague("");
        mCustomDimension.setfSeason("");
        mCustomDimension.setfSportType(AppSettings.getSettings().currentSport.getSportName().toLowerCase());
        mCustomDimension.setfBetCode("");

        TagManagerHelper.sendMetrics(TagManagerHelper.mapMetrics(mCustomDimension));
        TagManagerHelper.appOpenTag(getContext(), "takimlar-listing");
        TagManagerHelper.trackScreen("/" + AppSettings.getSettings().currentSport.getSportName().toLowerCase() + "/takimlar/one cikan takimlari goruntule");
    }
}

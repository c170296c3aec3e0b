/*
 * Shows the tournaments of one chosen date under sticky headers, with a header bar carrying a back
 * button and the formatted date. prepareView sets the layout manager, and the list is requested
 * only when onAnimationCompleted runs. The callback either builds a fresh adapter through
 * prepareMatchesAndAdapter or hides the list and shows alertTV. There is no timed refresh, and
 * each load replaces the adapter.
 */
package com.talsaren.fanatikskor.fragments.live;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.crashlytics.android.Crashlytics;
import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.adapters.MatchListAdapterV2;
import com.talsaren.fanatikskor.events.HeaderTypeEvent;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.fragments.navigation.HeaderFragment;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.model.TournamentV2;
import com.talsaren.fanatikskor.utilities.AnalyticsHelper;
import com.talsaren.fanatikskor.utilities.AppCache;
import com.talsaren.fanatikskor.utilities.AppSettings;
import com.talsaren.fanatikskor.utilities.Utils;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class MatchSortedByDateFragment extends BaseFragment {

    @BindView(R.id.matchListRV)
    RecyclerView matchListRV;

    @BindView(R.id.alertTV)
    TextView alertTV;

    /**
     * Must be set by the caller before the fragment loads; onAnimationCompleted returns without
     * loading when it is null.
     */
    public Date date;

    MatchListAdapterV2 matchListAdapter;

    @Override
    public void prepareHeaderType() {
        super.prepareHeaderType();
        // Posted as a sticky event, so a subscriber that registers later still receives the latest
        // header type.
        EventBus.getDefault().postSticky(new HeaderTypeEvent(HeaderFragment.HeaderType.HEADER_TYPE_LIVESCORE_WITHBACKBUTTON, "Geri", Utils.convertoToDisplayFormat(date)));
    }

    @Override
    public void onAnimationCompleted() {
        if (AppSettings.getSettings().currentSport == null || date == null) return;
        AppCache.getCache().getMatchListForSport(AppSettings.getSettings().currentSport, date, new AppCache.MatchListReceivedCallback() {
            @Override
            public void onMatchListReceived(ArrayList<TournamentV2> matchList) {
                // The date-filter analytics event is sent only when matches were found.
                if (matchList != null && matchList.size() > 0) {
                    AnalyticsHelper.filteredByDate(Utils.convertoToDisplayFormat(date));
                    prepareMatchesAndAdapter(matchList);
                } else {
                    matchListRV.setVisibility(View.GONE);
                    alertTV.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void prepareMatchesAndAdapter(ArrayList<TournamentV2> matchList) {

        // Same height walk as in MatchListFragment. It differs in four ways: no logo flag for a
        // leading live tournament, an unconditional ad header, a budget of screen height less 110
        // dp, and a new adapter on every call. Example: a 640 dp screen leaves 530; 110 + 35 =
        // 145, then 215, 285, 355, 425, 495, 565, so the sixth match of the first real tournament
        // crosses it.
        ArrayList<TournamentV2> dependsOnPriority = Utils.sortLiveScoresDependsOnPriority(new ArrayList<TournamentV2>(matchList));
        TournamentV2 adHeader = new TournamentV2();
        adHeader.matches = new ArrayList<>();
        adHeader.isAdHeader = true;

        // Always inserted into the new list; the ad item below is checked as in MatchListFragment.
        dependsOnPriority.add(0, adHeader);
        // Height budget in dp for the first screen: screen height less 110 dp.
        float remainingHeight = Utils.getScreenHeightInDp() - 110;

        Crashlytics.log(Log.ASSERT, "remaning height : ", remainingHeight + " ");
        int totalHeaderHeight = 0;
        int totalItemHeight = 0;

        int index = 0;
        for (TournamentV2 tournamentV2 : dependsOnPriority) {
            if (tournamentV2.isAdHeader) {
                totalHeaderHeight += 110;
            } else {
                totalHeaderHeight += 35;
            }
            for (int k = 0; k < tournamentV2.matches.size(); k++) {
                totalItemHeight += 70;
                int headerAndItemTotal = totalHeaderHeight + (totalItemHeight);

                Crashlytics.log(Log.ASSERT, "totalheaderHeightInDp + totalItemHeightInDp : ", "" + headerAndItemTotal);

                if (headerAndItemTotal >= remainingHeight) {
                    if (dependsOnPriority.size() - 1 >= index + 1) {
                        if (!dependsOnPriority.get(index + 1).matches.get(0).isAdItem) {
                            dependsOnPriority.get(index + 1).matches.add(0, new MatchV2(true));
                        }
                    } else {
                        if (!dependsOnPriority.get(index).matches.get(0).isAdItem) {
                            dependsOnPriority.get(index).matches.add(0, new MatchV2(true));
                        }
                    }
                    // Building a new adapter each time is fine here because nothing reloads this
                    // fragment on a timer.
                    matchListAdapter = new MatchListAdapterV2();
                    matchListAdapter.tournaments.addAll(dependsOnPriority);
                    matchListRV.setAdapter(matchListAdapter);
                    return;
                }
            }
            index++;
        }

        matchListAdapter = new MatchListAdapterV2();
        matchListAdapter.tournaments.addAll(dependsOnPriority);
        matchListRV.setAdapter(matchListAdapter);

    }

    @Override
    public void prepareView(View rootView) {
        super.prepareView(rootView);
        matchListRV.setLayoutManager(new StickyHeaderLayoutManager());
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_match_sortedby_date;
    }
}

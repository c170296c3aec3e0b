/*
 * Lists a soccer match's events newest first and, while the match is running, reloads them every
 * 20 seconds. prepareView attaches an adapter to matchSummaryItems and hides both the list and the
 * empty-state text. onStart then calls getMatchSummary, which sorts match.events, refills the list
 * and shows either the list or the text. When polling is on, runnable fetches match detail,
 * replaces match and redraws through getMatchSummary. It then reposts itself on handler until
 * onStop or onDestroyView removes it.
 */
package com.talsaren.fanatikskor.fragments.live.detailtabs;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.MatchDetailSummaryAdapter;
import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.model.MatchSummaryItemV2;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.SuccessCallback;
import com.talsaren.fanatikskor.service.response.MatchDetailResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MatchSummarySoccerFragment extends BaseFragment {

    @BindView(R.id.summaryRV)
    RecyclerView summaryRV;
    @BindView(R.id.txtNoSummary)
    TextView txtNoSummary;

    /**
     * Starts as the match given to getInstance, and is replaced by each successful poll whose
     * reply carries a match.
     */
    private MatchV2 match;
    /**
     * The adapter receives this list once. getMatchSummary only clears and refills it; it never
     * reassigns the field.
     */
    private ArrayList<MatchSummaryItemV2> matchSummaryItems = new ArrayList<>();
    private MatchDetailSummaryAdapter matchDetailSummaryAdapter;

    /**
     * Recreated on every start that has a match. It stays null when match was null, which is why
     * onStop and onDestroyView check it before removing callbacks.
     */
    Handler handler;

    public static MatchSummarySoccerFragment getInstance(MatchV2 match) {
        MatchSummarySoccerFragment matchSummarySoccerFragment = new MatchSummarySoccerFragment();
        matchSummarySoccerFragment.match = match;
        return matchSummarySoccerFragment;
    }

    @Override
    public void prepareView(View view) {
        matchDetailSummaryAdapter = new MatchDetailSummaryAdapter(matchSummaryItems);
        summaryRV.setLayoutManager(new LinearLayoutManager(MainActivity.activity));
        summaryRV.setAdapter(matchDetailSummaryAdapter);

        // Hiding both views leaves the area blank until getMatchSummary picks which one to show.
        txtNoSummary.setVisibility(View.GONE);
        summaryRV.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCompleted() {

    }

    /**
     * Draws the current events at once, then decides whether polling should start.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (match != null) {
            getMatchSummary();
            prepareAutoRefreshIfTodayMatch();
        }
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_match_summary_soccer;
    }

    // refreshes only while the match is in progress
    private void prepareAutoRefreshIfTodayMatch() {
        int milliseconds = 20000;

        // A fresh Handler is made even when nothing gets posted, so the stop callbacks always find
        // a handler after this has run.
        handler = new Handler();
        // Polling starts only when isStarted is true and isFinished is explicitly false; a null in
        // either flag leaves it off. The first request goes out 20000 ms after start.
        if (match.isStarted != null && match.isStarted && match.isFinished != null && match.isFinished == false) {
            handler.postDelayed(runnable, milliseconds);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the pending post ends the cycle. Without it, runnable would go on requesting
        // and reposting after the fragment has stopped.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Each run sends one getMatchDetailV2 request with the soccer sport value and match.i. It then
     * reposts itself 20000 ms later without waiting for the reply and without rechecking the
     * started or finished flags.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            ServiceConnector.canliSkorAPI.getMatchDetailV2(SportType.CS_SOCCER.getValue(), match.i).enqueue(new SuccessCallback<MatchDetailResponse>() {
                @Override
                public void onSuccess(MatchDetailResponse matchDetailResponse) {
                    // A reply without the match keeps the events on screen.
                    if (matchDetailResponse != null && matchDetailResponse.match != null) {
                        // A returned match whose events are null sends getMatchSummary into the
                        // empty-state branch.
                        match = matchDetailResponse.match;
                        getMatchSummary();
                    }
                }

            });

            int milliseconds = 20000;
            handler.postDelayed(this, milliseconds);

        }
    };

    /**
     * Callers only reach this with a non-null match, and the else branch relies on that when it
     * reads isStarted.
     */
    private void getMatchSummary() {
        if (match != null && match.events != null) {
            // newest events first; same minute ordered by descending order
            Collections.sort(match.events, new Comparator<MatchSummaryItemV2>() {
                @Override
                public int compare(MatchSummaryItemV2 o1, MatchSummaryItemV2 o2) {
                    if (o1.mnt.equals(o2.mnt)) {
                        return o2.o.compareTo(o1.o);
                    } else {
                        return o2.mnt.compareTo(o1.mnt);
                    }
                }
            });

            txtNoSummary.setVisibility(View.GONE);
            summaryRV.setVisibility(View.VISIBLE);
            // The rows become the events plus two marker items: (false, true) at index 0 and
            // (true, false) at the end, so three events give five rows. A non-null but empty
            // events list still shows the list, holding just those two items.
            matchSummaryItems.clear();
            matchSummaryItems.addAll(match.events);
            matchSummaryItems.add(new MatchSummaryItemV2(true, false));
            matchSummaryItems.add(0, new MatchSummaryItemV2(false, true));
            matchDetailSummaryAdapter.notifyDataSetChanged();
        } else {
            // If the match has not started, the text keeps whatever it already held.
            if (match.isStarted != null && match.isStarted) {
                txtNoSummary.setText("Maç Başladı");
            }
            txtNoSummary.setVisibility(View.VISIBLE);
            summaryRV.setVisibility(View.GONE);
        }
    }
}

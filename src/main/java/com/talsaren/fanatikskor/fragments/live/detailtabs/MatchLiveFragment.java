/*
 * Shows live commentary for a match. After the entry animation it loads the commentary once and,
 * for a match that has started and not finished, schedules a refresh every 20 seconds on a
 * Handler. Each refresh requests the match detail and, on success, reloads the commentary. The
 * commentary list is owned by the fragment and refilled in place for the adapter. Both onStop and
 * onDestroyView remove the pending refresh, so the handler must have been created in
 * onAnimationCompleted before either of them runs.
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
import com.talsaren.fanatikskor.adapters.MatchDetailLiveAdapter;
import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.model.MatchLiveItem;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.SuccessCallback;
import com.talsaren.fanatikskor.service.response.LiveCommentaryResponse;
import com.talsaren.fanatikskor.service.response.MatchDetailResponse;

import java.util.ArrayList;

public class MatchLiveFragment extends BaseFragment {
    private MatchV2 match;
    @BindView(R.id.liveRV)
    RecyclerView liveRV;
    private MatchDetailLiveAdapter matchDetailLiveAdapter;
    /**
     * One list shared with the adapter; it is only ever refilled in place.
     */
    private ArrayList<MatchLiveItem> matchLiveItems = new ArrayList<>();
    @BindView(R.id.txtNoSummary)
    TextView txtNoSummary;
    /**
     * Created in prepareAutoRefreshIfTodayMatch even when no refresh is scheduled, so the removals
     * in onStop and onDestroyView have a handler to call.
     */
    Handler handler;
    // refreshes the commentary every 20 seconds while the match is in play
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The match detail result is not read; its success only triggers a fresh commentary
            // request.
            ServiceConnector.canliSkorAPI.getMatchDetailV2(SportType.CS_SOCCER.getValue(), match.i).enqueue(new SuccessCallback<MatchDetailResponse>() {
                @Override
                public void onSuccess(MatchDetailResponse model) {
                    getLiveCommentary();
                }
            });
            // Reposting itself before any response arrives keeps the 20-second cycle going
            // whatever the requests return, until a removal stops it.
            handler.postDelayed(this, 20000);
        }
    };

    public static MatchLiveFragment getInstance(MatchV2 match) {
        MatchLiveFragment fragment = new MatchLiveFragment();
        fragment.match = match;
        return fragment;
    }

    @Override
    public void prepareView(View rootView) {
        matchDetailLiveAdapter = new MatchDetailLiveAdapter(matchLiveItems);
        liveRV.setLayoutManager(new LinearLayoutManager(MainActivity.activity));
        liveRV.setAdapter(matchDetailLiveAdapter);

        // Both views start hidden until the first commentary response decides which one to show.
        txtNoSummary.setVisibility(View.GONE);
        liveRV.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCompleted() {
        getLiveCommentary();
        prepareAutoRefreshIfTodayMatch();
    }

    private void prepareAutoRefreshIfTodayMatch() {
        handler = new Handler();
        // Null flags count as false, so a refresh is scheduled only when isStarted is true and
        // isFinished is false; the first run comes 20 seconds after the initial load.
        if (match != null && match.isStarted != null && match.isStarted) {
            if (match.isFinished != null && !match.isFinished) {
                handler.postDelayed(runnable, 20000);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the pending run ends the cycle, since each run schedules the next one itself.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(runnable);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_match_live;
    }

    private void getLiveCommentary() {
        // Without a match ID no request is sent and both views stay hidden.
        if (match != null && match.i != null) {
            ServiceConnector.canliSkorAPI.getMatchLiveCommentaryv2(SportType.CS_SOCCER.getValue(), match.i).enqueue(new SuccessCallback<LiveCommentaryResponse>() {
                @Override
                public void onSuccess(LiveCommentaryResponse model) {
                    if (model != null && model.results != null && model.results.size() > 0) {
                        txtNoSummary.setVisibility(View.GONE);
                        liveRV.setVisibility(View.VISIBLE);

                        matchLiveItems.clear();
                        matchLiveItems.addAll(model.results);
                        // Header at index 0 and footer at the end, so four comments give the
                        // adapter six rows.
                        matchLiveItems.add(0, new MatchLiveItem(false, true));
                        matchLiveItems.add(new MatchLiveItem(true, false));
                        matchDetailLiveAdapter.notifyDataSetChanged();
                    } else {
                        // Without results, a match not yet started (a null flag counts as not
                        // started) gets its own message. A started match shows the layout's text.
                        if (match.isStarted == null || !match.isStarted) {
                            txtNoSummary.setText("Maç henüz başlamadı.");
                        }
                        txtNoSummary.setVisibility(View.VISIBLE);
                        liveRV.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}

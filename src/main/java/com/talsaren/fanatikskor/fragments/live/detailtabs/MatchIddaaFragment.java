/*
 * Lists the bet types for one match. The factory stores the match and a draw code, prepareView
 * attaches an adapter over a list the fragment owns, and the bets are requested after the entry
 * animation. On a result, that same list is refilled in place, wrapped in header and footer rows,
 * and the adapter is told to redraw. For this to work, the adapter made in prepareView must exist
 * before a response arrives.
 */
package com.talsaren.fanatikskor.fragments.live.detailtabs;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.MatchDetailIddaaAdapter;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.model.BetType;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.SuccessCallback;
import com.talsaren.fanatikskor.service.response.BetResponse;

import java.util.ArrayList;

public class MatchIddaaFragment extends BaseFragment {
    private MatchV2 match;
    @BindView(R.id.liveRV)
    RecyclerView iddaaRV;
    private MatchDetailIddaaAdapter matchDetailIddaaAdapter;
    /**
     * One list shared with the adapter; it is never replaced, only cleared and refilled.
     */
    private ArrayList<BetType> matchBetTypes = new ArrayList<>();
    /**
     * Passed through to the bets request unchanged.
     */
    private String drawCode;

    public static MatchIddaaFragment getInstance(MatchV2 match, String drawCode) {
        MatchIddaaFragment fragment = new MatchIddaaFragment();
        fragment.match = match;
        fragment.drawCode = drawCode;
        return fragment;
    }

    @Override
    public void prepareView(View rootView) {
        matchDetailIddaaAdapter = new MatchDetailIddaaAdapter(matchBetTypes);
        iddaaRV.setLayoutManager(new LinearLayoutManager(MainActivity.activity));
        iddaaRV.setAdapter(matchDetailIddaaAdapter);
    }

    @Override
    public void onAnimationCompleted() {
        getMatchBets();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_match_live;
    }

    private void getMatchBets() {
        // No request is made without a match and its sport; the sport code comes from the match
        // itself rather than being fixed to soccer.
        if (match != null && match.matchSport != null) {
            ServiceConnector.canliSkorAPI.getMatchBetsV2(match.matchSport.getValue(), match.i, drawCode).enqueue(new SuccessCallback<BetResponse>() {
                @Override
                public void onSuccess(BetResponse model) {
                    if (model != null && model.results != null) {
                        // Clearing before adding keeps a repeated response from doubling the rows.
                        matchBetTypes.clear();
                        matchBetTypes.addAll(model.results);
                        // footer and header rows
                        matchBetTypes.add(new BetType(true, false));
                        // The footer is appended first and the header is then inserted at 0, so
                        // three results give header, three bets and footer: five rows.
                        matchBetTypes.add(0, new BetType(false, true));
                        matchDetailIddaaAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
}

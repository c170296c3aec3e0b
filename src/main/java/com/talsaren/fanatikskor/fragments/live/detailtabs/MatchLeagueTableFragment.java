/*
 * Shows the league standings for a match's tournament. After the entry animation it requests the
 * soccer standings by tournament ID and chooses what to show from the number of tables returned.
 * With more than one table, the adapter is set for every table whose standings contain the home
 * team, titled with that table's group name, so the last matching table is the one shown. With
 * exactly one table, the row descriptions are collected to fill the promotion colors before the
 * adapter is made. In every other case, the list is hidden and an alert text is shown.
 */
package com.talsaren.fanatikskor.fragments.live.detailtabs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.adapters.LeagueTableAdapter;
import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.model.PromotionColor;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.SuccessCallback;
import com.talsaren.fanatikskor.service.response.LeagueTablveV2GResponse;
import com.talsaren.fanatikskor.utilities.Utils;

import java.util.ArrayList;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class MatchLeagueTableFragment extends BaseFragment {
    @BindView(R.id.leagueRV)
    RecyclerView leagueRV;
    MatchV2 matchV2;
    @BindView(R.id.alertTV)
    TextView alertTV;
    /**
     * Filled by Utils.fillPromotionsColorAndTitle only in the single-table case, and passed to the
     * adapter in both cases.
     */
    private ArrayList<PromotionColor> promotionColors = new ArrayList<>();
    /**
     * Input for the promotion colors: one description per row of the single table.
     */
    private ArrayList<String> descriptions = new ArrayList<>();

    public static MatchLeagueTableFragment getInstance(MatchV2 matchV2) {
        MatchLeagueTableFragment fragment = new MatchLeagueTableFragment();
        fragment.matchV2 = matchV2;
        return fragment;
    }

    @Override
    public void onAnimationCompleted() {
        getLeagueTable();
    }

    private void getLeagueTable() {
        if (matchV2 != null) {
            // The sport is fixed to soccer here, whatever sport the match belongs to.
            ServiceConnector.canliSkorAPI.getStandingByTournamentId(SportType.CS_SOCCER.getValue(), matchV2.tournamentID, "").enqueue(new SuccessCallback<LeagueTablveV2GResponse>() {
                @Override
                public void onSuccess(LeagueTablveV2GResponse model) {
                    // More than one table means grouped standings, so the group holding the home
                    // team has to be found.
                    if (model != null && model.leageTableV2NameResponse.leagueTableList != null && model.leageTableV2NameResponse.leagueTableList.size() > 1) {
                        // several groups: show the group that contains the home team
                        for (int i = 0; i < model.leageTableV2NameResponse.leagueTableList.size(); i++) {
                            for (int j = 0; j < model.leageTableV2NameResponse.leagueTableList.get(i).standings.size(); j++) {
                                // Team IDs are compared case-insensitively as text, with the
                                // standing's teamId converted by toString.
                                if (matchV2.homeTeamId.equalsIgnoreCase(model.leageTableV2NameResponse.leagueTableList.get(i).standings.get(j).teamId.toString())) {
                                    // The title here is the group's season name, while the
                                    // single-table branch uses the match's tournament name.
                                    LeagueTableAdapter adapter = new LeagueTableAdapter(model.leageTableV2NameResponse.leagueTableList.get(i).standings, LeagueTableAdapter.LeagueTableType.GENERAL, promotionColors, matchV2, SportType.CS_SOCCER, model.leageTableV2NameResponse.leagueTableList.get(i).groupedSeasonName);
                                    leagueRV.setAdapter(adapter);
                                }
                            }
                        }
                    } else if (model != null && model.leageTableV2NameResponse.leagueTableList != null && model.leageTableV2NameResponse.leagueTableList.size() > 0) {
                        // With a 20-row table, 20 descriptions are added in row order before the
                        // colors are filled from them.
                        for (int i = 0; i < model.leageTableV2NameResponse.leagueTableList.get(0).standings.size(); i++) {
                            descriptions.add(model.leageTableV2NameResponse.leagueTableList.get(0).standings.get(i).desc);
                        }
                        Utils.fillPromotionsColorAndTitle(descriptions, promotionColors);
                        LeagueTableAdapter adapter = new LeagueTableAdapter(model.leageTableV2NameResponse.leagueTableList.get(0).standings, LeagueTableAdapter.LeagueTableType.GENERAL, promotionColors, matchV2, SportType.CS_SOCCER, matchV2.tournamentName);
                        leagueRV.setAdapter(adapter);
                    } else {
                        // Reached for a null response, a null table list or an empty one.
                        leagueRV.setVisibility(View.GONE);
                        alertTV.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void prepareView(View rootView) {
        super.prepareView(rootView);
        // The sticky-header manager is set once; each response only swaps the adapter.
        leagueRV.setLayoutManager(new StickyHeaderLayoutManager());
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_matchdetail_league_table;
    }
}

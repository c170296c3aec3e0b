/*
 * Shows the standings table for the team's league. After the entry animation, it checks that both
 * a team and an active season were supplied, then fetches standings by one of two routes chosen by
 * the season's league name. Either route ends in prepareAdapter, which builds promotion colours
 * and installs a LeagueTableAdapter on the sticky-header list. The list, the alert text and the
 * not-found text are shown or hidden according to the result.
 */
package com.talsaren.fanatikskor.fragments.teams.detailtabs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.adapters.LeagueTableAdapter;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.model.LeagueTableV2;
import com.talsaren.fanatikskor.model.PromotionColor;
import com.talsaren.fanatikskor.model.Team;
import com.talsaren.fanatikskor.model.TeamV2;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.SuccessCallback;
import com.talsaren.fanatikskor.service.response.LeagueTableV2Response;
import com.talsaren.fanatikskor.service.response.LeagueTablveV2GResponse;
import com.talsaren.fanatikskor.utilities.AppSettings;
import com.talsaren.fanatikskor.utilities.Utils;

import java.util.ArrayList;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

import retrofit2.Call;

public class TeamStandingFragment extends BaseFragment {
    Team team;
    TeamV2 teamV2;
    LeagueTableV2 activeSeason;
    @BindView(R.id.scoreTableRV) RecyclerView scoreTableRV;
    @BindView(R.id.scoreTablesLL) LinearLayout scoreTablesLL;
    @BindView(R.id.notfoundMatch) TextView notfoundMatch;
    @BindView(R.id.alertTV)TextView alertTV;
    private ArrayList<PromotionColor> promotionColors;
    private ArrayList<String> promos;

    public static TeamStandingFragment getInstance(TeamV2 team, LeagueTableV2 activeSeason) {
        TeamStandingFragment fragment = new TeamStandingFragment();
        fragment.teamV2 = team;
        fragment.activeSeason = activeSeason;
        return fragment;
    }

    /**
     * Both lists exist before any view or request, so prepareAdapter can append to them on any
     * call.
     */
    public TeamStandingFragment() {
        promotionColors = new ArrayList<>();
        promos = new ArrayList<>();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onAnimationCompleted() {
        // scoreTablesLL is hidden on every pass. Without a team or a season, no request is made
        // and only the not-found text shows.
        scoreTablesLL.setVisibility(View.GONE);
        if (activeSeason != null && teamV2 != null) {
            getStandigs();
            notfoundMatch.setVisibility(View.GONE);
        } else {
            notfoundMatch.setVisibility(View.VISIBLE);
        }
    }

    private void getStandigs() {
        // For this qualifier league the standings are fetched by a fixed tournament id
        // and the group containing the team is picked out.
        if(activeSeason.mainLeaague.equalsIgnoreCase("Avrupa Şampiyonası Elemeleri")){
            // This route sends the sport from AppSettings rather than from teamV2, with an empty
            // third argument.
            ServiceConnector.canliSkorAPI.getStandingByTournamentId(AppSettings.getSettings().currentSport.getValue(), "323","").enqueue(new SuccessCallback<LeagueTablveV2GResponse>() {
                @Override
                public void onSuccess(LeagueTablveV2GResponse leageTableGResponse) {
                    if (leageTableGResponse != null && leageTableGResponse.leageTableV2NameResponse != null
                            && leageTableGResponse.leageTableV2NameResponse.leagueTableList != null && leageTableGResponse.leageTableV2NameResponse.leagueTableList.size() > 0) {
                        scoreTableRV.setVisibility(View.VISIBLE);
                        alertTV.setVisibility(View.GONE);

                        // Each group is scanned row by row. prepareAdapter runs once for every row
                        // whose teamName equals teamV2.teamName, ignoring case, and receives that
                        // row's whole group.
                        for (int i = 0; i < leageTableGResponse.leageTableV2NameResponse.leagueTableList.size(); i++) {
                            for (int j = 0; j < leageTableGResponse.leageTableV2NameResponse.leagueTableList.get(i).standings.size(); j++) {
                                if (leageTableGResponse.leageTableV2NameResponse.leagueTableList.get(i).standings.get(j).teamName.equalsIgnoreCase(teamV2.teamName)) {
                                    prepareAdapter(leageTableGResponse.leageTableV2NameResponse.leagueTableList.get(i).standings);
                                }
                            }
                        }
                    } else {
                        scoreTableRV.setVisibility(View.GONE);
                        scoreTablesLL.setVisibility(View.GONE);
                        alertTV.setVisibility(View.VISIBLE);
                    }
                }
            });
        }else{
            // The other route asks by the team's own sport and id. onFailure is overridden so a
            // failed request shows the alert in place of the list.
            ServiceConnector.canliSkorAPI.getLeagueStandings(teamV2.teamSport.getValue(), teamV2.teamId.toString()).enqueue(new SuccessCallback<LeagueTableV2Response>() {
                @Override
                public void onFailure(Call<LeagueTableV2Response> call, Throwable t) {
                    scoreTableRV.setVisibility(View.GONE);
                    alertTV.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(LeagueTableV2Response leagueTableV2Response) {
                    if (leagueTableV2Response != null && leagueTableV2Response.leagueTableArrayList.size() > 0) {
                        scoreTableRV.setVisibility(View.VISIBLE);
                        alertTV.setVisibility(View.GONE);
                        prepareAdapter(leagueTableV2Response.leagueTableArrayList);
                    } else {
                        scoreTableRV.setVisibility(View.GONE);
                        alertTV.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

    }

    /**
     * Collects each row's desc into promos and passes it, with promotionColors, to
     * Utils.fillPromotionsColorAndTitle before building the adapter. Both callers pass at least
     * one row, which the get(0) calls rely on.
     */
    private void prepareAdapter(ArrayList<LeagueTableV2> leageTableV2s) {

        for (int i = 0; i < leageTableV2s.size(); i++) {
            promos.add(leageTableV2s.get(i).desc);
        }
        Utils.fillPromotionsColorAndTitle(promos, promotionColors);

        // When the first row has no league name, the season's name fills it, so the adapter
        // receives the season's league name in that case.
        if(leageTableV2s.get(0).mainLeaague == null)
            leageTableV2s.get(0).mainLeaague = activeSeason.mainLeaague;


        scoreTableRV.setAdapter(new LeagueTableAdapter(
                leageTableV2s,
                LeagueTableAdapter.LeagueTableType.GENERAL,
                promotionColors, teamV2, leageTableV2s.get(0).mainLeaague));
    }

    @Override
    public void prepareView(View rootView) {
        // The list gets StickyHeaderLayoutManager here, before any response installs an adapter.
        scoreTableRV.setLayoutManager(new StickyHeaderLayoutManager());
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_score_table;
    }
}

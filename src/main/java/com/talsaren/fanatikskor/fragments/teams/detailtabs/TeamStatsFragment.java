/*
 * Shows a team's soccer statistics in a list with General, Home and Away toggles. getInstance
 * stores the team and season on the fragment. Once onAnimationCompleted fires with a team,
 * getPlayerStats runs, and only its success leads to getMatchStatistics. That call's success
 * stores the team response and fills the list in GENERAL mode. The two stored responses are shared
 * state that each toggle handler reads to build a fresh TeamStatisticAdapter for its mode, while a
 * failed request or missing team statistics hides the list and toggle row and shows alertTV.
 */
package com.talsaren.fanatikskor.fragments.teams.detailtabs;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.TeamStatisticAdapter;
import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.model.LeagueTableV2;
import com.talsaren.fanatikskor.model.Team;
import com.talsaren.fanatikskor.model.TeamV2;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.SuccessCallback;
import com.talsaren.fanatikskor.service.response.PlayerStatisticsResponseV2;
import com.talsaren.fanatikskor.service.response.TeamStatisticResponseV2;

import retrofit2.Call;

public class TeamStatsFragment extends BaseFragment {

    @BindView(R.id.statisticsRV)
    RecyclerView statisticsRV;
    @BindView(R.id.seperator1FL)
    FrameLayout seperator1FL;
    @BindView(R.id.seperator2FL)
    FrameLayout seperator2FL;
    @BindView(R.id.btnGeneralLeagueTable)
    TextView btnGeneralLeagueTable;
    @BindView(R.id.btnHomeLeagueTable)
    TextView btnHomeLeagueTable;
    @BindView(R.id.btnAwayLeagueTable)
    TextView btnAwayLeagueTable;
    @BindView(R.id.scoreTablesLL)
    LinearLayout scoreTablesLL;
    @BindView(R.id.alertTV)
    TextView alertTV;

    LeagueTableV2 activeSeason;
    TeamV2 teamV2;
    /**
     * Set only by a team-statistics success whose teamStatistics and nested teamStatistics are
     * both non-null; the toggle handlers dereference it without a check.
     */
    TeamStatisticResponseV2 teamStatisticResponse;
    /**
     * Stays null when the player request returns a null playerStatisticResult, and every adapter
     * is then built with null player data.
     */
    PlayerStatisticsResponseV2 playerStatisticsResponseV2;
    Team team;

    /**
     * Assigns the fields directly on the new instance; a null teamV2 means onAnimationCompleted
     * starts no requests.
     */
    public static TeamStatsFragment getInstance(TeamV2 teamV2, LeagueTableV2 activeSeason) {
        TeamStatsFragment fragment = new TeamStatsFragment();
        fragment.teamV2 = teamV2;
        fragment.activeSeason = activeSeason;
        return fragment;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_match_statistics;
    }

    /**
     * Rebuilds the adapter in GENERAL mode and restyles the toggles: the selected one gets white
     * text and the rounded green fill, the other two get colorPrimary text and no background;
     * seperator1FL is hidden and seperator2FL shown.
     */
    @OnClick(R.id.btnGeneralLeagueTable)
    public void onbtnGeneralLeagueTableClicked() {
        statisticsRV.setAdapter(new TeamStatisticAdapter(teamStatisticResponse.teamStatistics, playerStatisticsResponseV2, TeamStatisticAdapter.TeamStatisticType.GENERAL));
        btnGeneralLeagueTable.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.white));
        btnHomeLeagueTable.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.colorPrimary));
        btnAwayLeagueTable.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.colorPrimary));
        btnGeneralLeagueTable.setBackgroundResource(R.drawable.rectangle_green_rounded_fill);
        // A resource id of 0 removes the background, clearing a fill left from an earlier
        // selection.
        btnHomeLeagueTable.setBackgroundResource(0);
        btnAwayLeagueTable.setBackgroundResource(0);
        seperator1FL.setVisibility(View.GONE);
        seperator2FL.setVisibility(View.VISIBLE);
    }

    /**
     * Same steps as the General handler for HOME, but with the non-rounded rectangle_green_filled
     * drawable and both separators hidden.
     */
    @OnClick(R.id.btnHomeLeagueTable)
    public void onbtnHomeLeagueTableClicked() {
        statisticsRV.setAdapter(new TeamStatisticAdapter(teamStatisticResponse.teamStatistics, playerStatisticsResponseV2, TeamStatisticAdapter.TeamStatisticType.HOME));
        btnGeneralLeagueTable.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.colorPrimary));
        btnHomeLeagueTable.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.white));
        btnAwayLeagueTable.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.colorPrimary));
        btnGeneralLeagueTable.setBackgroundResource(0);
        btnHomeLeagueTable.setBackgroundResource(R.drawable.rectangle_green_filled);
        btnAwayLeagueTable.setBackgroundResource(0);
        seperator1FL.setVisibility(View.GONE);
        seperator2FL.setVisibility(View.GONE);
    }

    /**
     * AWAY variant of the same steps, leaving only seperator1FL visible.
     */
    @OnClick(R.id.btnAwayLeagueTable)
    public void onbtnAwayLeagueTableClicked() {
        statisticsRV.setAdapter(new TeamStatisticAdapter(teamStatisticResponse.teamStatistics, playerStatisticsResponseV2, TeamStatisticAdapter.TeamStatisticType.AWAY));
        btnGeneralLeagueTable.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.colorPrimary));
        btnHomeLeagueTable.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.colorPrimary));
        btnAwayLeagueTable.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.white));
        btnGeneralLeagueTable.setBackgroundResource(0);
        btnHomeLeagueTable.setBackgroundResource(0);
        btnAwayLeagueTable.setBackgroundResource(R.drawable.rectangle_green_rounded_fill);
        seperator1FL.setVisibility(View.VISIBLE);
        seperator2FL.setVisibility(View.GONE);
    }

    /**
     * Loading waits for the entry animation to finish and is skipped entirely when no team was
     * supplied.
     */
    @Override
    public void onAnimationCompleted() {
        if (teamV2 != null) getPlayerStats();
    }

    private void getMatchStatistics() {
        // The team id is sent as a string with the soccer sport value; teamV2 is non-null here
        // because onAnimationCompleted checks it before starting the chain.
        ServiceConnector.canliSkorAPI.getTeamStatisticsV2(SportType.CS_SOCCER.getValue(), teamV2.teamId.toString())
                .enqueue(new SuccessCallback<TeamStatisticResponseV2>() {
                    @Override
                    public void onSuccess(TeamStatisticResponseV2 teamStatisticResponse) {
                        // Both levels must be present before the list is shown; otherwise the
                        // alert replaces the list and toggle row.
                        if(teamStatisticResponse.teamStatistics != null && teamStatisticResponse.teamStatistics.teamStatistics  != null){
                            statisticsRV.setVisibility(View.VISIBLE);
                            scoreTablesLL.setVisibility(View.VISIBLE);
                            alertTV.setVisibility(View.GONE);
                            // Stored before the adapter is built so the toggle handlers can
                            // rebuild from this same response.
                            TeamStatsFragment.this.teamStatisticResponse = teamStatisticResponse;
                            prepareAdapter(teamStatisticResponse);
                        }else{
                            statisticsRV.setVisibility(View.GONE);
                            scoreTablesLL.setVisibility(View.GONE);
                            alertTV.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onFailure(Call<TeamStatisticResponseV2> call, Throwable e) {
                        statisticsRV.setVisibility(View.GONE);
                        scoreTablesLL.setVisibility(View.GONE);
                        alertTV.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Always starts in GENERAL mode and leaves toggle styling unchanged; the parameter shadows the
     * field, which holds the same object when called from the success callback.
     */
    private void prepareAdapter(TeamStatisticResponseV2 teamStatisticResponse) {
        statisticsRV.setAdapter(new TeamStatisticAdapter(teamStatisticResponse.teamStatistics, playerStatisticsResponseV2, TeamStatisticAdapter.TeamStatisticType.GENERAL));
    }

    @Override
    public void prepareView(View v) {
        // Vertical list using MainActivity.activity as context; the adapters set later by the
        // callbacks and toggles are laid out by this manager.
        statisticsRV.setLayoutManager(new LinearLayoutManager(MainActivity.activity));
    }

    // Player statistics are loaded first; team statistics are requested only once they arrive.
    private void getPlayerStats() {
        // Player statistics for the same team and sport; the stored result is passed into every
        // TeamStatisticAdapter this fragment builds.
        ServiceConnector.canliSkorAPI.getPlayerStatisticsByTeam(SportType.CS_SOCCER.getValue(), teamV2.teamId.toString())
                .enqueue(new SuccessCallback<PlayerStatisticsResponseV2>() {
                    @Override
                    public void onSuccess(PlayerStatisticsResponseV2 playerStatisticsResponse) {
                        // With a null result the team statistics are still requested, and shown
                        // without player statistics.
                        if (playerStatisticsResponse.playerStatisticResult != null) {
                            playerStatisticsResponseV2 = playerStatisticsResponse;
                        }
                        // Called on every success, so the team request is chained after the player
                        // one and playerStatisticsResponseV2 is settled before any adapter is
                        // built.
                        getMatchStatistics();
                    }

                    @Override
                    public void onFailure(Call<PlayerStatisticsResponseV2> call, Throwable e) {
                        statisticsRV.setVisibility(View.GONE);
                        scoreTablesLL.setVisibility(View.GONE);
                        alertTV.setVisibility(View.VISIBLE);
                    }
                });
    }
}

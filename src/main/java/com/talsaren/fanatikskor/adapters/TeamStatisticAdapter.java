/*
 * Shows a team's statistics as a fixed list of five rows: a banner ad, full-time results,
 * half-time results, total goals with under/over, and player statistics. The data for the results
 * and goals rows is not kept in this adapter. The constructor passes the team statistics and the
 * chosen type to TeamStatisticHelper, and binding reads TeamStatisticHelper's static fields, so
 * these rows show whatever those fields hold at bind time. Player statistics come from the
 * response passed to the constructor, and that row is left unfilled when the response is null.
 */
package com.talsaren.fanatikskor.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.holders.TeamStatisticHolder;
import com.talsaren.fanatikskor.adapters.holders.adHolders.HeaderAdHolder;
import com.talsaren.fanatikskor.extensions.enums.AdvertEnum;
import com.talsaren.fanatikskor.model.Statistic;
import com.talsaren.fanatikskor.model.TeamStatistics;
import com.talsaren.fanatikskor.service.response.PlayerStatisticsResponseV2;
import com.talsaren.fanatikskor.utilities.TeamStatisticHelper;

import java.util.ArrayList;

public class TeamStatisticAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View types double as row positions: getItemViewType maps position n to the type whose value
     * is n, for positions 0 to 4.
     */
    private static final int HEADER_AD = 0;
    private static final int FULL_TIME_RESULTS = 1;
    private static final int HALF_TIME_RESULTS = 2;
    private static final int TOTALGOALS_AND_UNDEROVER = 3;
    private static final int PLAYER_STATISTIC = 4;
    private ArrayList<Statistic> statistics;
    private PlayerStatisticsResponseV2 playerStatisticsResponseV2;
    private int previousFullTimeResults;
    private int previousHalfTimeResults;
    private int totalGoalsandUnderOverStatistc;
    private int playerStatistics;
    /**
     * Counts the ad row at position 0; getItemCount adds it into the total.
     */
    private int header = 1;
    private TeamStatisticType teamStatisticType;


    /**
     * The type is passed along with the statistics to TeamStatisticHelper.setTeamStatistic and is
     * also kept in teamStatisticType.
     */
    public TeamStatisticAdapter(TeamStatistics statistics, PlayerStatisticsResponseV2 playerStatisticsResponseV2, TeamStatisticType teamStatisticType) {
        this.playerStatisticsResponseV2 = playerStatisticsResponseV2;
        this.teamStatisticType = teamStatisticType;
        TeamStatisticHelper.setTeamStatistic(statistics, teamStatisticType);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == FULL_TIME_RESULTS) {
            // The full-time and half-time rows share this holder and layout; binding decides which
            // data and title each one shows.
            return new TeamStatisticHolder.HalfTimeFullTimeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_statistic_recent_match_result, parent, false));
        } else if (viewType == HALF_TIME_RESULTS) {
            return new TeamStatisticHolder.HalfTimeFullTimeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_statistic_recent_match_result, parent, false));
        } else if (viewType == TOTALGOALS_AND_UNDEROVER) {
            return new TeamStatisticHolder.UnderOverViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recentmatches_totalgoal_and_underover, parent, false));
        } else if (viewType == PLAYER_STATISTIC) {
            return new TeamStatisticHolder.PlayerStatisticHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dummy_populate, parent, false));
        } else if (viewType == HEADER_AD) {
            View view = MainActivity.inflater.inflate(R.layout.ad_300_50, parent, false);
            return new HeaderAdHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);


        if (viewType == HEADER_AD) {
            HeaderAdHolder headerAdHolder = (HeaderAdHolder) holder;
            headerAdHolder.populate(AdvertEnum.TeamDetail320x50.getValue());

        }

        // The boolean passed to setWinCount and setTitle is true for the full-time row and false
        // for the half-time row. It is paired with matchResultStatistic and halfTimeStatistics
        // respectively.
        if (viewType == FULL_TIME_RESULTS) {

            TeamStatisticHolder.HalfTimeFullTimeHolder holderFull = (TeamStatisticHolder.HalfTimeFullTimeHolder) holder;
            holderFull.setWinCount(TeamStatisticHelper.matchResultStatistic, true);
            holderFull.setBackGroundResources();
            holderFull.setTitle(true);
        } else if (viewType == HALF_TIME_RESULTS) {

            TeamStatisticHolder.HalfTimeFullTimeHolder holderHalf = (TeamStatisticHolder.HalfTimeFullTimeHolder) holder;
            holderHalf.setWinCount(TeamStatisticHelper.halfTimeStatistics, false);
            holderHalf.setBackGroundResources();
            holderHalf.setTitle(false);
        } else if (viewType == TOTALGOALS_AND_UNDEROVER) {
            TeamStatisticHolder.UnderOverViewHolder underOverHolder = (TeamStatisticHolder.UnderOverViewHolder) holder;
            underOverHolder.prepareTotalGoalsPercentage(TeamStatisticHelper.totalGoalsStatistic);
            underOverHolder.setTotalGoalStatistic(TeamStatisticHelper.totalGoalsStatistic);
            underOverHolder.setUnderOverStatistic(TeamStatisticHelper.underOverStatistic);
            underOverHolder.prepareUnderOverPercentage(TeamStatisticHelper.underOverStatistic);
        } else if (viewType == PLAYER_STATISTIC) {
            TeamStatisticHolder.PlayerStatisticHolder holderPlayerStats = (TeamStatisticHolder.PlayerStatisticHolder) holder;
            // With no response the holder is not populated, so it keeps whatever its views already
            // show.
            if (playerStatisticsResponseV2 != null)
                holderPlayerStats.populate(playerStatisticsResponseV2);
        }
    }

    @Override
    public int getItemCount() {

        // The counters are reset to 1 on every call, so the count is always 1 + 1 + 1 + 1 + 1 = 5,
        // matching the five positions getItemViewType maps.
        previousFullTimeResults = 1;
        previousHalfTimeResults = 1;
        totalGoalsandUnderOverStatistc = 1;
        playerStatistics = 1;

        return previousFullTimeResults + previousHalfTimeResults + header + totalGoalsandUnderOverStatistc + playerStatistics;
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0)
            return HEADER_AD;
        else if (position == 1)
            return FULL_TIME_RESULTS;
        else if (position == 2)
            return HALF_TIME_RESULTS;
        else if (position == 3)
            return TOTALGOALS_AND_UNDEROVER;
        else if (position == 4)
            return PLAYER_STATISTIC;

        // Positions outside 0 to 4 fall back to the full-time type; with a count of five, none
        // arise.
        return FULL_TIME_RESULTS;
    }

    public enum TeamStatisticType {
        GENERAL,
        HOME,
        AWAY
    }
}

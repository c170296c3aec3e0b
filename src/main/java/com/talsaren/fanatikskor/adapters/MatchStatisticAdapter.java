/*
 * Lays out a match's statistics as one flat list whose positions are computed, not stored: an
 * advert at position 0, eight statistic rows when the match has statistics, then full time, half
 * time and goals/under-over summary rows, then one row per recent match. getItemCount sets the
 * count fields that getItemViewType reads, and RecyclerView asks for the count before types, so
 * both methods must keep the same arithmetic. onBindViewHolder asks getItemViewType again and
 * turns each position back into a statistic or match index.
 */
package com.talsaren.fanatikskor.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.holders.StatisticHolder;
import com.talsaren.fanatikskor.adapters.holders.adHolders.FooterAdHolder;
import com.talsaren.fanatikskor.adapters.holders.adHolders.HeaderAdHolder;
import com.talsaren.fanatikskor.extensions.enums.AdvertEnum;
import com.talsaren.fanatikskor.model.Match;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.service.response.MatchStatisticResponse;

import java.util.ArrayList;

public class MatchStatisticAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder>{
    /**
     * FULL_TIME_RESULTS and HALF_TIME_RESULTS share one holder class and layout and differ only in
     * the boolean passed when binding.
     */
    private static final int NORMAL_STATISTICS = 0;
    private static final int FULL_TIME_RESULTS = 1;
    private static final int HALF_TIME_RESULTS = 2;
    private static final int TOTALGOALS_AND_UNDEROVER = 3;
    private static final int RECENT_MATCHES = 4;
    private static final int FOOTER_ADVERT = 5;
    private static final int HEADER_ADVERT = 6;


    /**
     * Each summary field is 1 when its row is shown and 0 otherwise; all four are set inside
     * getItemCount, recentMatchesCount holding the number of match rows.
     */
    private int previousFullTimeResults;
    private int previousHalfTimeResults;
    private int totalGoalsandUnderOverStatistc;
    private int recentMatchesCount;
    /**
     * Counts the position-0 advert plus eight statistic rows. It is static, so each constructor
     * call sets it for every instance of this adapter.
     */
    private static int constantStatisticSize = 9;
    private MatchStatisticResponse matchStatisticResponse;
    private ArrayList<MatchV2> matchV2s;

    public MatchStatisticAdapter(Match match, MatchStatisticResponse matchStatisticResponse) {
        this.matchStatisticResponse = matchStatisticResponse;
        this.matchV2s = matchStatisticResponse.result.matchV2s;
        // HasStatistics is a nullable Boolean; null is treated like false, leaving only the advert
        // ahead of the summary rows.
        if(match.HasStatistics!=null && match.HasStatistics){
            constantStatisticSize = 9;
        }
        else{
            constantStatisticSize =0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case NORMAL_STATISTICS:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_match_statistic, parent, false);
                return new StatisticHolder.NormalStatisticHolder(view);

            case FULL_TIME_RESULTS:
                View fullTimeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_statistic_recent_match_result, parent, false);
                return new StatisticHolder.HalfTimeFullTimeHolder(fullTimeView);

            case HALF_TIME_RESULTS:
                View halfTimeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_statistic_recent_match_result, parent, false);
                return new StatisticHolder.HalfTimeFullTimeHolder(halfTimeView);

            case TOTALGOALS_AND_UNDEROVER:
                View totalGoalsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recentmatches_totalgoal_and_underover, parent, false);
                return new StatisticHolder.UnderOverViewHolder(totalGoalsView);

            case RECENT_MATCHES:
                View recentMatchView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recent_match, parent, false);
                return new StatisticHolder.RecentMatchHolder(recentMatchView);
            case FOOTER_ADVERT:
                return new FooterAdHolder(MainActivity.inflater.inflate(R.layout.ad_300_250,parent,false));

            case HEADER_ADVERT:
            // Unknown view types fall through to the header advert holder.
            default:
                return new HeaderAdHolder(MainActivity.inflater.inflate(R.layout.ad_300_50,parent,false));
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == NORMAL_STATISTICS) {
            StatisticHolder.NormalStatisticHolder view = (StatisticHolder.NormalStatisticHolder) viewHolder;
            // Statistic rows start at position 1 after the advert, so subtracting 1 gives indexes
            // 0 to 7 for background, separators, value and title.
            position=position-1;
            view.setBackGroundResourcesandTextColor(position);
            view.setSeperatorsVisibilities(position);
            view.setStatistics(matchStatisticResponse.result.currentMatchStatistics, position);
            view.setTitle(position);
        }
        else if (viewType == FULL_TIME_RESULTS) {
            StatisticHolder.HalfTimeFullTimeHolder view = (StatisticHolder.HalfTimeFullTimeHolder) viewHolder;
            view.setWinCount(matchStatisticResponse.result.recentMatchStatistics, true);
            view.setBackGroundResources();
            view.setTitle(true);
            // Only the full-time row receives the match count for its header; the half-time row
            // passes false and null.
            view.setHeaderVisibility(true,matchV2s.size());
        }
        else if (viewType == HALF_TIME_RESULTS) {
            StatisticHolder.HalfTimeFullTimeHolder view = (StatisticHolder.HalfTimeFullTimeHolder) viewHolder;
            view.setWinCount(matchStatisticResponse.result.recentMatchStatistics, false);
            view.setBackGroundResources();
            view.setTitle(false);
            view.setHeaderVisibility(false,null);
        }
        else if (viewType == TOTALGOALS_AND_UNDEROVER) {
            StatisticHolder.UnderOverViewHolder view = (StatisticHolder.UnderOverViewHolder) viewHolder;
            view.prepareTotalGoalsPercentage(matchStatisticResponse.result.recentMatchStatistics);
            view.setTotalGoalStatistic(matchStatisticResponse.result.recentMatchStatistics);
            view.setUnderOverStatistic(matchStatisticResponse.result.recentMatchStatistics);
            view.prepareUnderOverPercentage(matchStatisticResponse.result.recentMatchStatistics);
        }
        else if (viewType == RECENT_MATCHES) {
            StatisticHolder.RecentMatchHolder view = (StatisticHolder.RecentMatchHolder) viewHolder;
            // Recent matches start after the three summary rows: at position 12 with statistics,
            // or at 4 without. A single match has no summary rows, so it sits at 9 or 1.
            if (constantStatisticSize == 9) {
                view.populate(matchStatisticResponse.result.matchV2s.get(matchV2s.size() == 1 ? position - 9 : position - 12));
            }
            else{
                view.populate(matchStatisticResponse.result.matchV2s.get(matchV2s.size() == 1 ? position - 1 : position-4));
            }
        }
        else if(viewType==FOOTER_ADVERT){
            ((FooterAdHolder) viewHolder).populate(AdvertEnum.MatchDetail300x250.getValue());
        }
        else if(viewType==HEADER_ADVERT){
            ((HeaderAdHolder) viewHolder).populate(AdvertEnum.MatchList320x50.getValue());
        }
    }

    @Override
    public int getItemCount() {
        // Worked counts: with statistics and 5 matches, 9 + 1 + 1 + 1 + 5 = 17 positions; with
        // statistics and one match the summary rows drop out, giving 9 + 1 = 10; without
        // statistics and 5 matches, 1 + 3 + 5 = 9. An empty list keeps the three summary rows and
        // adds no match rows.
        previousFullTimeResults = matchV2s!=null && matchV2s.size()!=1 ? 1:0;
        previousHalfTimeResults = matchV2s!=null && matchV2s.size()!=1 ? 1:0;
        totalGoalsandUnderOverStatistc = matchV2s!=null && matchV2s.size()!=1 ? 1:0;
        recentMatchesCount = matchV2s!=null && matchV2s.size()!=1 ? matchV2s.size():1;
        // Without statistics the 1 still reserves position 0 for the header advert.
        return (constantStatisticSize !=0? constantStatisticSize :1)+
                previousFullTimeResults +
                previousHalfTimeResults +
                totalGoalsandUnderOverStatistc +
                recentMatchesCount;
    }

    @Override
    public int getItemViewType(int position) {
        if(position==0) {
            return HEADER_ADVERT;
        }
        if (constantStatisticSize != 0) {
            // Positions 1 to 8 are statistic rows, since position 0 returned above.
            if (position < 9) {
                return NORMAL_STATISTICS;
            }
            if (position == 9 && previousFullTimeResults != 0) {
                return FULL_TIME_RESULTS;
            }
            if (position == 10 && previousHalfTimeResults != 0) {
                return HALF_TIME_RESULTS;
            }
            if (totalGoalsandUnderOverStatistc != 0 && position == 11) {
                return TOTALGOALS_AND_UNDEROVER;
            }
            if (recentMatchesCount!=0) {
                // With 5 matches and statistics, position 12 maps to index 0 and position 16 to
                // index 4. Entries flagged isAdItem take a slot in the list and render as the
                // 300x250 footer advert instead of a match.
                int index = matchV2s.size() == 1 ? position - 9: position - 12;
                if (matchV2s.get(index).isAdItem) {
                    return FOOTER_ADVERT;
                }
                return RECENT_MATCHES;
            }
        }
        else{
            // Without statistics the summary rows sit directly after the advert, at positions 1, 2
            // and 3.
            if (position == 1 && previousFullTimeResults != 0) {
                return FULL_TIME_RESULTS;
            }
            if (position == 2 && previousHalfTimeResults != 0) {
                return HALF_TIME_RESULTS;
            }
            if (totalGoalsandUnderOverStatistc != 0 && position == 3) {
                return TOTALGOALS_AND_UNDEROVER;
            }
            if (recentMatchesCount!=0) {
                int index = matchV2s.size() == 1 ? position - 1: position - 4;
                if (matchV2s.get(index).isAdItem) {
                    return FOOTER_ADVERT;
                }
                return RECENT_MATCHES;
            }

        }
        // Fallback for a position no branch above claims.
        return FULL_TIME_RESULTS;
    }
}

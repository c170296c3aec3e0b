/*
 * Shows tournament player statistics as sticky-header sections, one for each inner list, with
 * section 0 reserved for a banner ad header and no rows. Each later section has a header built
 * from its list and, when collapsed, at most five player rows; the last section ends with a footer
 * ad. A row's show-all button sends just that section to the listener, and tapping a row opens the
 * player dialog. The static indexForHeaders carries the chosen section index from a show-all click
 * to the next header bind, which reads it and then clears it.
 */
package com.talsaren.fanatikskor.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.holders.PlayerStatisticViewHolder;
import com.talsaren.fanatikskor.adapters.holders.TournamentStatisticHeaderHolder;
import com.talsaren.fanatikskor.adapters.holders.adHolders.sectioningholders.FooterAdHolder;
import com.talsaren.fanatikskor.adapters.holders.adHolders.sectioningholders.HeaderAdHolder;
import com.talsaren.fanatikskor.extensions.enums.AdvertEnum;
import com.talsaren.fanatikskor.interfaces.OnItemClickListener;
import com.talsaren.fanatikskor.model.PlayerStatsV2;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import org.zakariya.stickyheaders.SectioningAdapter;

public class TournamentStatisticAdapter extends SectioningAdapter {

    private static final int NORMAL_HEADER = 0;
    private static final int AD_HEADER = 1;
    /**
     * Because it is static, this value is shared by all instances. A show-all click sets it to the
     * clicked section index when it is still 0, and Hawk saves it under "statisticTitle". It is
     * then passed to the next normal header that is bound and reset to 0 there.
     */
    public static int indexForHeaders;
    private ArrayList<ArrayList<PlayerStatsV2>> statistics;
    private OnItemClickListener<ArrayList<ArrayList<PlayerStatsV2>>> listener;

    /**
     * When false, sections show at most five rows; when true, every row of a section is shown. The
     * flag is also passed to each row holder.
     */
    private boolean allStatisticsShowing;


    public TournamentStatisticAdapter(boolean allStatisticsShowing, ArrayList<ArrayList<PlayerStatsV2>> statistics, OnItemClickListener<ArrayList<ArrayList<PlayerStatsV2>>> listener) {

        this.statistics = statistics;
        this.listener = listener;
        this.allStatisticsShowing = allStatisticsShowing;

    }

    @Override
    public int getNumberOfSections() {
        return statistics.size();
    }

    @Override
    public int getNumberOfItemsInSection(int section) {
        if (section == 0) {
            return 0;
        }
        // The collapsed view caps rows at five: 8 players give 5 rows, 3 players give 3, and a null
        // section list none.
        if (!allStatisticsShowing) {

            if (statistics != null && statistics.get(section) != null && statistics.get(section).size() >= 5) {
                return 5;
            } else {
                return statistics.get(section) != null ? statistics.get(section).size() : 0;
            }
        } else {

            // In the expanded view a section shows its whole list, and a null list shows no rows.
            if (statistics.get(section) != null && statistics.get(section) != null) {
                return statistics.get(section).size();
            } else
                return 0;
        }

    }

    @Override
    public boolean doesSectionHaveHeader(int section) {
        return true;
    }

    @Override
    public boolean doesSectionHaveFooter(int section) {
        // Only the last section carries the footer ad. With a single section, section 0 gets both
        // the ad header and the footer.
        return section == statistics.size() - 1;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemUserType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tournament_player_statistic, parent, false);
        return new PlayerStatisticViewHolder(view);

    }


    @Override
    public int getSectionHeaderUserType(int section) {

        if (section == 0) {
            return AD_HEADER;
        } else
            return NORMAL_HEADER;

    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType) {

        if (headerUserType == NORMAL_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tournament_statistic_header, parent, false);
            return new TournamentStatisticHeaderHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_300_50, parent, false);
            return new HeaderAdHolder(view);
        }
    }

    @Override
    public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerUserType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_300_250, parent, false);
        return new FooterAdHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemViewHolder(ItemViewHolder viewHolder, final int sectionIndex, int itemIndex, int itemType) {
        final PlayerStatisticViewHolder playerStatisticHolder = (PlayerStatisticViewHolder) viewHolder;
        // itemIndex is below the count from getNumberOfItemsInSection, so it stays within the
        // section's list. sectionIndex is final so that the click handlers below can capture it.
        final PlayerStatsV2 playerStatistic = statistics.get(sectionIndex).get(itemIndex);

        playerStatisticHolder.populate(playerStatistic, itemIndex, allStatisticsShowing);

        playerStatisticHolder.onBtnShowAllClicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener receives an outer list holding only the clicked section's inner
                // list, the same shape as the adapter's own data. For example, clicking show-all
                // in section 3 while indexForHeaders is 0 sets it to 3, stores 3 under
                // "statisticTitle", and sends a one-element list.
                ArrayList<ArrayList<PlayerStatsV2>> singleList = new ArrayList<>();
                singleList.add(statistics.get(sectionIndex));

                if (indexForHeaders == 0) {
                    indexForHeaders = sectionIndex;
                }
                Hawk.put("statisticTitle", indexForHeaders);

                listener.onItemClicked(singleList);

            }
        });

        playerStatisticHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialog with the player's id as a string rather than with a player
                // object.
                MainActivity.activity.showPlayerDialog(playerStatistic.playerId.toString());
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, int sectionIndex, int headerUserType) {
        // NORMAL_HEADER is used for every section except 0.
        if (headerUserType == NORMAL_HEADER) {
            final TournamentStatisticHeaderHolder headerHolder = (TournamentStatisticHeaderHolder) viewHolder;
            final ArrayList<PlayerStatsV2> stats = statistics.get(sectionIndex);
            // The header holder receives indexForHeaders as the last show-all click left it, and
            // then the field is cleared. Only the first normal header bound afterwards sees that
            // value.
            headerHolder.populate(stats, sectionIndex, indexForHeaders);
            indexForHeaders = 0;

        } else {
            final HeaderAdHolder headerAdHolder = (HeaderAdHolder) viewHolder;
            headerAdHolder.populate(AdvertEnum.LeagueDetail320x50.getValue());

        }
    }


    @Override
    public void onBindFooterViewHolder(FooterViewHolder viewHolder, int sectionIndex, int footerType) {
        final FooterAdHolder adHolder = (FooterAdHolder) viewHolder;
        // The footer always shows the same ad, so sectionIndex is not read here.
        adHolder.populate(AdvertEnum.LeagueDetail300x250.getValue());

    }


}

/*
 * Lays out a player's per-tournament statistics as sticky-header sections, one section for each
 * PlayerStatisticV2 in the list. Section 0 is reserved for a banner ad: it has no rows, and its
 * header is an ad holder. Every later section has a tournament-name header and five rows, each
 * bound from the same statistic together with its row index. The last section also carries a
 * footer ad. With three statistics the list shows an ad header, then two blocks of a header plus
 * five rows, then the footer.
 */
package com.talsaren.fanatikskor.adapters;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.holders.PlayerDetailHeaderViewHolder;
import com.talsaren.fanatikskor.adapters.holders.PlayerDetailViewHolder;
import com.talsaren.fanatikskor.adapters.holders.adHolders.sectioningholders.FooterAdHolder;
import com.talsaren.fanatikskor.adapters.holders.adHolders.sectioningholders.HeaderAdHolder;
import com.talsaren.fanatikskor.extensions.enums.AdvertEnum;
import com.talsaren.fanatikskor.model.PlayerStatisticV2;

import java.util.ArrayList;

import org.zakariya.stickyheaders.SectioningAdapter;

public class PlayerDetailAdapter extends SectioningAdapter {


    /**
     * Header user types are returned by getSectionHeaderUserType and checked again when headers
     * are created and bound; any value other than header_normal is treated as the ad header.
     */
    private final int header_ad = 0;
    private final int header_normal = 1;
    private ArrayList<PlayerStatisticV2> statistics;

    public PlayerDetailAdapter(ArrayList<PlayerStatisticV2> statistics) {
        this.statistics = statistics;
    }

    @Override
    public int getNumberOfSections() {
        return statistics.size();
    }

    @Override
    public int getNumberOfItemsInSection(int section) {
        // Section 0 holds only the ad header, so the statistic at index 0 never appears as rows.
        // Every other section has exactly five rows, whatever its statistic contains.
        if (section == 0) {
            return 0;
        } else
            return 5;
    }

    @Override
    public boolean doesSectionHaveHeader(int section) {
        return true;
    }

    @Override
    public boolean doesSectionHaveFooter(int section) {
        // Only the last section gets the footer ad. With a single statistic that is section 0,
        // which then shows both the ad header and the ad footer.
        return section == statistics.size() - 1;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemUserType) {
        View view = MainActivity.inflater.inflate(R.layout.row_player_detail, parent, false);
        return new PlayerDetailViewHolder(view);
    }


    @Override
    public int getSectionHeaderUserType(int section) {
        if (section == 0) {
            return header_ad;
        } else {
            return header_normal;
        }
    }


    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType) {

        if (headerUserType == header_normal) {
            View view = MainActivity.inflater.inflate(R.layout.row_player_detail_header, parent, false);
            return new PlayerDetailHeaderViewHolder(view);
        } else {
            View view = MainActivity.inflater.inflate(R.layout.ad_300_50, parent, false);
            return new HeaderAdHolder(view);
        }
    }

    @Override
    public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerUserType) {
        View view = MainActivity.inflater.inflate(R.layout.ad_300_250, parent, false);
        return new FooterAdHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemType) {
        PlayerDetailViewHolder itemHolder = (PlayerDetailViewHolder) viewHolder;
        // itemIndex runs from 0 to 4 and tells the holder which of the section's five rows to fill
        // from that statistic.
        itemHolder.updateWithStats(statistics.get(sectionIndex), itemIndex);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerUserType) {
        if (headerUserType == header_normal) {
            PlayerDetailHeaderViewHolder headerHolder = (PlayerDetailHeaderViewHolder) viewHolder;
            PlayerStatisticV2 statisticV2 = statistics.get(sectionIndex);
            headerHolder.setTournamentName(statisticV2.tournamentName);

        } else {
            HeaderAdHolder headerAdHolder = (HeaderAdHolder) viewHolder;
            headerAdHolder.populate(AdvertEnum.LeagueDetail320x50.getValue());
        }


    }

    @Override
    public void onBindFooterViewHolder(FooterViewHolder viewHolder, int sectionIndex, int footerType) {
        FooterAdHolder adHolder = (FooterAdHolder) viewHolder;
        adHolder.populate(AdvertEnum.TeamDetail300x250.getValue());

    }


}

/*
 * Shows a match summary as a RecyclerView list of events, each drawn in a home or an away layout,
 * with some entries standing for ad slots. getItemViewType turns the advert flags and the item's
 * ts value into a view type. onCreateViewHolder inflates the layout for that type, and
 * onBindViewHolder uses the same flag order to choose how to fill the holder.
 */
package com.talsaren.fanatikskor.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.holders.MatchDetailSummaryRow;
import com.talsaren.fanatikskor.adapters.holders.adHolders.FooterAdHolder;
import com.talsaren.fanatikskor.adapters.holders.adHolders.HeaderAdHolder;
import com.talsaren.fanatikskor.extensions.enums.AdvertEnum;
import com.talsaren.fanatikskor.model.MatchSummaryItemV2;

import java.util.ArrayList;

public class MatchDetailSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These ids are boxed Integers, but comparing them with the int view type unboxes them, so the
     * checks compare values.
     */
    private Integer VT_HOMETEAM = 0, VT_AWAYTEAM = 1, FOOTER_AD = 2, HEADER_AD = 3;
    private ArrayList<MatchSummaryItemV2> summaryItems;

    public MatchDetailSummaryAdapter(ArrayList<MatchSummaryItemV2> summaryItems){
        this.summaryItems = summaryItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Home and away rows share the MatchDetailSummaryRow holder and differ only in their
        // layout.
        if(i == VT_HOMETEAM || i == VT_AWAYTEAM){
            View rowView = MainActivity.inflater.inflate(i == VT_HOMETEAM ? R.layout.row_summary_home : R.layout.row_summary_away, viewGroup, false);
            return new MatchDetailSummaryRow(rowView);
        }else if(i == FOOTER_AD){
            View view = MainActivity.inflater.inflate(R.layout.ad_300_250, viewGroup, false);
            return new FooterAdHolder(view);
        }else{
            View view = MainActivity.inflater.inflate(R.layout.ad_300_50, viewGroup, false);
            return new HeaderAdHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MatchSummaryItemV2 item = summaryItems.get(i);
        // The footer flag is checked before the header flag, as in getItemViewType, so the cast
        // always matches the created holder.
        if(item.isFooterAdvert){
            FooterAdHolder holder = (FooterAdHolder) viewHolder;
            holder.populate(AdvertEnum.MatchDetail300x250.getValue());
        }else if(item.isHeaderAdvert){
            HeaderAdHolder holder = (HeaderAdHolder) viewHolder;
            holder.populate(AdvertEnum.MatchDetail320x50.getValue());
        }else{
            MatchDetailSummaryRow summaryRow = (MatchDetailSummaryRow) viewHolder;
            summaryRow.updateWithSummaryItem(item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        MatchSummaryItemV2 item = summaryItems.get(position);
        if(item.isFooterAdvert){
            return FOOTER_AD;
        }
        if(item.isHeaderAdvert){
            return HEADER_AD;
        }

        // A ts equal to 1 gives the home layout; any other value gives away, e.g. ts 2 yields
        // VT_AWAYTEAM.
        return item.ts.equals(1) ? VT_HOMETEAM : VT_AWAYTEAM;
    }

    @Override
    public int getItemCount() {
        // Ad entries are included in the count, since they occupy positions in the same list.
        return  summaryItems.size();
    }
}

/*
 * Shows a match's live events as a RecyclerView list in which any entry can stand for an ad slot
 * instead of an event row. getItemViewType maps each MatchLiveItem's ad flags to a view type, and
 * onCreateViewHolder builds the matching holder. onBindViewHolder checks the flags in the same
 * order, so its casts meet the holders created for those entries.
 */
package com.talsaren.fanatikskor.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.holders.MatchDetailLiveRow;
import com.talsaren.fanatikskor.adapters.holders.adHolders.FooterAdHolder;
import com.talsaren.fanatikskor.adapters.holders.adHolders.HeaderAdHolder;
import com.talsaren.fanatikskor.extensions.enums.AdvertEnum;
import com.talsaren.fanatikskor.model.MatchLiveItem;

import java.util.ArrayList;

public class MatchDetailLiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * View type ids; any id other than 0 or 1 is built as a header ad in onCreateViewHolder.
     */
    private int NORMAL_ROW = 0, FOOTER_AD_HOLDER = 1, HEADER_AD_HOLDER = 2;

    private ArrayList<MatchLiveItem> liveItems;
    public MatchDetailLiveAdapter(ArrayList<MatchLiveItem> liveItems){
        this.liveItems = liveItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if(i == NORMAL_ROW) {
            View view = MainActivity.inflater.inflate(R.layout.row_md_live, viewGroup, false);
            return new MatchDetailLiveRow(view);
        }else if(i == FOOTER_AD_HOLDER){
            View view = MainActivity.inflater.inflate(R.layout.ad_300_250, viewGroup, false);
            return new FooterAdHolder(view);
        }else{
            View view = MainActivity.inflater.inflate(R.layout.ad_300_50, viewGroup, false);
            return new HeaderAdHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        MatchLiveItem item = liveItems.get(i);
        // The footer flag wins over the header flag here and in getItemViewType, so an item with
        // both is a footer ad in both places.
        if(item.isFooterAd) {
            FooterAdHolder footerAdHolder = (FooterAdHolder) viewHolder;
            footerAdHolder.populate(AdvertEnum.MatchDetail300x250.getValue());
        }else if(item.isHeaderAd){
            HeaderAdHolder headerAdHolder = (HeaderAdHolder) viewHolder;
            headerAdHolder.populate(AdvertEnum.MatchDetail320x50.getValue());
        }else {
            MatchDetailLiveRow matchDetailLiveRow = (MatchDetailLiveRow) viewHolder;
            // Normal items hand the whole MatchLiveItem to the row to display.
            matchDetailLiveRow.updateWithLiveItem(item);
        }
    }

    @Override
    public int getItemCount() {
        // Ad items count as positions because they share the list with events.
        return  liveItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        MatchLiveItem item = liveItems.get(position);
        if(item.isFooterAd){
            return FOOTER_AD_HOLDER;
        }else if(item.isHeaderAd){
            return HEADER_AD_HOLDER;
        }
        return NORMAL_ROW;
    }
}

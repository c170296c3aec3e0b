/*
 * Shows a match's bet types as a RecyclerView list in which any entry can stand for an ad slot
 * instead of a bet row. getItemViewType turns each BetType's advert flags into a view type.
 * onCreateViewHolder inflates the layout and holder for that type, and onBindViewHolder repeats
 * the same flag checks, so each cast lands on the holder that was created for that entry.
 */
package com.talsaren.fanatikskor.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.holders.MatchDetailBetRow;
import com.talsaren.fanatikskor.adapters.holders.adHolders.FooterAdHolder;
import com.talsaren.fanatikskor.adapters.holders.adHolders.HeaderAdHolder;
import com.talsaren.fanatikskor.extensions.enums.AdvertEnum;
import com.talsaren.fanatikskor.model.BetType;

import java.util.ArrayList;

public class MatchDetailIddaaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids; any id other than 0 or 1 falls to the header ad branch of onCreateViewHolder.
     */
    private int NORMAL_ROW = 0, FOOTER_AD_HOLDER = 1, HEADER_AD_HOLDER = 2;

    private ArrayList<BetType> betTypes;

    public MatchDetailIddaaAdapter(ArrayList<BetType> betTypes){
        this.betTypes = betTypes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if(i == NORMAL_ROW){
            View view = MainActivity.inflater.inflate(R.layout.row_md_iddaa, viewGroup, false);
            return new MatchDetailBetRow(view);
        }else if(i == FOOTER_AD_HOLDER){
            View view = MainActivity.inflater.inflate(R.layout.ad_300_250, viewGroup, false);
            return new FooterAdHolder(view);
        }else{
            View view = MainActivity.inflater.inflate(R.layout.ad_300_50, viewGroup, false);
            return new HeaderAdHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BetType betType = betTypes.get(i);

        // The footer flag is tested before the header flag, as in getItemViewType, so an entry
        // with both flags is treated as a footer ad in both places and the cast matches.
        if(betType.isFooterAdvert){
            FooterAdHolder footerAdHolder = (FooterAdHolder) viewHolder;
            footerAdHolder.populate(AdvertEnum.MatchDetail300x250.getValue());
        }else if(betType.isHeaderAdvert){
            HeaderAdHolder headerAdHolder = (HeaderAdHolder) viewHolder;
            headerAdHolder.populate(AdvertEnum.MatchDetail320x50.getValue());
        }else{
            MatchDetailBetRow matchDetailBetRow = (MatchDetailBetRow) viewHolder;
            // Plain bet entries fill the row from their BetType.
            matchDetailBetRow.updateWithBetType(betTypes.get(i));
        }
    }

    @Override
    public int getItemViewType(int position) {
        BetType betType = betTypes.get(position);

        if(betType.isFooterAdvert){
            return FOOTER_AD_HOLDER;
        }else if(betType.isHeaderAdvert){
            return HEADER_AD_HOLDER;
        }

        return NORMAL_ROW;
    }

    @Override
    public int getItemCount() {
        // Ad entries are counted like rows because they sit in the same list.
        return betTypes.size();
    }
}

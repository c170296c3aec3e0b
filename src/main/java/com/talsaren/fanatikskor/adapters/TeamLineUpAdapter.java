/*
 * Shows a team's squad from a players list that also holds marker entries. An entry with
 * isHeaderAd becomes a header ad, one with isFooterAd becomes a footer ad, and every other entry
 * becomes a player row. getItemViewType picks the holder type from those flags and
 * onBindViewHolder casts the holder to match, so both methods read the same entry for a position.
 * Tapping a player row logs an analytics event and then opens the player dialog.
 */
package com.talsaren.fanatikskor.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.holders.TeamPlayerHolder;
import com.talsaren.fanatikskor.adapters.holders.adHolders.FooterAdHolder;
import com.talsaren.fanatikskor.adapters.holders.adHolders.HeaderAdHolder;
import com.talsaren.fanatikskor.extensions.enums.AdvertEnum;
import com.talsaren.fanatikskor.model.Player;
import com.talsaren.fanatikskor.utilities.AnalyticsHelper;
import com.talsaren.fanatikskor.utilities.TextUtils;

import java.util.ArrayList;

public class TeamLineUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are view type codes. onCreateViewHolder treats any value other than NORMAL_ROW or
     * FOOTER_AD_HOLDER as the header ad.
     */
    private int NORMAL_ROW = 0;
    private int FOOTER_AD_HOLDER = 1;
    private int HEADER_AD_HOLDER = 2;

    private ArrayList<Player> players;

    public TeamLineUpAdapter(ArrayList<Player> players) {
        this.players = players;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == NORMAL_ROW) {
            return new TeamPlayerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_md_player, parent, false));
        } else if (viewType == FOOTER_AD_HOLDER) {
            View view = MainActivity.inflater.inflate(R.layout.ad_300_250, parent, false);
            return new FooterAdHolder(view);
        } else {
            View view = MainActivity.inflater.inflate(R.layout.ad_300_50, parent, false);
            return new HeaderAdHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The entry looked up by position is captured by the click handler below, so the handler
        // acts on the player bound to this row.
        final Player player = players.get(position);

        if (player.isHeaderAd) {
            HeaderAdHolder headerAdHolder = (HeaderAdHolder) holder;
            headerAdHolder.populate(AdvertEnum.TeamDetail320x50.getValue());

        } else if (player.isFooterAd) {
            FooterAdHolder footerAdHolder = (FooterAdHolder) holder;
            footerAdHolder.populate(AdvertEnum.TeamDetail300x250.getValue());
        } else {
            TeamPlayerHolder playerHolder = ((TeamPlayerHolder) holder);
            playerHolder.populate(player);
            playerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The event label is the player's name, lowercased and passed through
                    // TextUtils.popTurkishCharacters. After the event is sent, the dialog is
                    // opened through the static MainActivity.activity.
                    AnalyticsHelper.sendGAEvent("takim detayi", "kadro", TextUtils.popTurkishCharacters(player.Name.toLowerCase()));

                    MainActivity.activity.showPlayerDialog(player);
                }
            });
        }


    }

    @Override
    public int getItemViewType(int position) {

        Player player = players.get(position);

        if (player.isFooterAd) {
            return FOOTER_AD_HOLDER;
        } else if (player.isHeaderAd) {
            return HEADER_AD_HOLDER;
        } else {
            return NORMAL_ROW;
        }


    }


    @Override
    public int getItemCount() {
        return players.size();
    }
}

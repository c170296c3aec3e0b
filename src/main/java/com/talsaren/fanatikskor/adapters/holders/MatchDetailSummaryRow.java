/*
 * Renders one match summary event: an icon chosen by event type, the minute with an apostrophe,
 * and up to two player names that open a player dialog when tapped. ButterKnife binds the four
 * views in the constructor. updateWithSummaryItem resets visibility, text, listeners and typeface
 * in each branch, so a reused holder does not keep the previous event's state. A second player
 * name, when present, shows in txtPlayer2, and the first name then turns bold.
 */
package com.talsaren.fanatikskor.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.extensions.enums.MatchDetailLiveEventType;
import com.talsaren.fanatikskor.model.MatchSummaryItemV2;
import com.talsaren.fanatikskor.utilities.AppFonts;

public class MatchDetailSummaryRow extends RecyclerView.ViewHolder {

    public View view;

    @BindView(R.id.ivType)
    ImageView ivItemType;

    @BindView(R.id.txtMinute)
    TextView txtMinute;

    @BindView(R.id.txtPlayer1)
    TextView txtPlayer1;

    @BindView(R.id.txtPlayer2)
    TextView txtPlayer2;

    public MatchDetailSummaryRow(View view) {
        super(view);
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public void updateWithSummaryItem(final MatchSummaryItemV2 summaryItem) {
        // This is reset to VISIBLE on every bind because the fallback branch below may have hidden
        // the icon for an earlier item on this holder.
        ivItemType.setVisibility(View.VISIBLE);
        if (summaryItem.eventType.equals(MatchDetailLiveEventType.MDLET_GOAL.getValue()))
            ivItemType.setImageResource(R.drawable.icon_md_goal);
        else if (summaryItem.eventType.equals(MatchDetailLiveEventType.MDLET_OWN.getValue())) {
            ivItemType.setImageResource(R.drawable.icon_md_owngoal);
        } else if (summaryItem.eventType.equals(MatchDetailLiveEventType.MDLET_PENALTYGOAL.getValue())) {
            ivItemType.setImageResource(R.drawable.icon_md_penalty_goal);
        } else if (summaryItem.eventType.equals(MatchDetailLiveEventType.MDLET_MISSEDGOALFROMPENALTY.getValue())) {
            ivItemType.setImageResource(R.drawable.icon_md_penalty_missed);
        } else if (summaryItem.eventType.equals(MatchDetailLiveEventType.MDLET_YELLOWCARD.getValue())) {
            ivItemType.setImageResource(R.drawable.icon_md_yellowcard);
        } else if (summaryItem.eventType.equals(MatchDetailLiveEventType.MDLET_REDCARD.getValue())) {
            ivItemType.setImageResource(R.drawable.icon_md_redcard);
        } else if (summaryItem.eventType.equals(MatchDetailLiveEventType.MDLET_YELLOWREDCARD.getValue())) {
            ivItemType.setImageResource(R.drawable.icon_md_yellowredcard);
        } else if (summaryItem.eventType.equals(MatchDetailLiveEventType.MDLET_SUBSITIONS.getValue())) {
            ivItemType.setImageResource(R.drawable.icon_md_substitution);
        } else {
            // An unknown event type removes the icon from the layout entirely.
            ivItemType.setVisibility(View.GONE);
        }

        // String concatenation appends an apostrophe, so an mnt of 45 is shown as 45'.
        txtMinute.setText(summaryItem.mnt + "'");

        // When there is no first player name, the label is hidden.
        if (summaryItem.currentPlayerName != null) {
            txtPlayer1.setVisibility(View.VISIBLE);

            // Own-goal events append " (KK) " to the scorer's name.
            if (summaryItem.eventType.equals(MatchDetailLiveEventType.MDLET_OWN.getValue()))
                txtPlayer1.setText(summaryItem.currentPlayerName + " (KK) ");
            else
                txtPlayer1.setText(summaryItem.currentPlayerName);

            // A click listener is attached only when the name is non-empty; an empty name shows as
            // blank text with no dialog, and drops the listener a reused holder may still have.
            if (summaryItem.currentPlayerName != null && summaryItem.currentPlayerName.length() > 0)
                txtPlayer1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures the final summaryItem parameter, so a tap opens
                        // the dialog for the player ID of the item bound when the listener was
                        // set.
                        MainActivity.activity.showPlayerDialog(summaryItem.currentPlayerID);
                    }
                });
            else
                txtPlayer1.setOnClickListener(null);
        } else {
            txtPlayer1.setVisibility(View.GONE);
        }

        // A second name is treated as a two-player event. The first name is then bolded, and the
        // else branch sets it back to regular, so a reused holder never keeps bold from an earlier
        // item.
        if (summaryItem.replacedPlayerName != null) {
            txtPlayer2.setVisibility(View.VISIBLE);
            txtPlayer2.setText(summaryItem.replacedPlayerName);
            txtPlayer1.setTypeface(AppFonts.RobotoBold);

            // The same rule as for the first player applies: only a non-empty name gets a tap
            // listener, and an empty one clears the listener.
            if (summaryItem.replacedPlayerName != null && summaryItem.replacedPlayerName.length() > 0)
                txtPlayer2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity.activity.showPlayerDialog(summaryItem.replacedPlayerID);
                    }
                });
            else
                txtPlayer2.setOnClickListener(null);
        } else {
            txtPlayer2.setVisibility(View.GONE);
            txtPlayer1.setTypeface(AppFonts.RobotoRegular);
        }
    }
}

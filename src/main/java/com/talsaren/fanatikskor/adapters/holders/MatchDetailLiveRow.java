/*
 * Shows one live commentary event: an icon chosen by matching the event type string against
 * MatchDetailLiveEventType values, the event minute and the comment text. ButterKnife binds the
 * three views when the holder is constructed, and updateWithLiveItem sets every one of them on
 * each call, so nothing from an earlier item is left on a reused holder.
 */
package com.talsaren.fanatikskor.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.extensions.enums.MatchDetailLiveEventType;
import com.talsaren.fanatikskor.model.MatchLiveItem;

public class MatchDetailLiveRow extends RecyclerView.ViewHolder {

    public View view;

    @BindView(R.id.ivType)
    ImageView ivType;

    @BindView(R.id.txtMinute)
    TextView txtMinute;

    @BindView(R.id.txtComment)
    TextView txtComment;

    public MatchDetailLiveRow(View view) {
        super(view);
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public void updateWithLiveItem(MatchLiveItem liveItem) {
        // The icon is made visible before the match chain because an earlier bind of this reused
        // holder may have hidden it in the fallback branch.
        ivType.setVisibility(View.VISIBLE);
        // Each branch compares the item's string against the enum's getValue(), and the first
        // match sets the icon. The branches are checked top to bottom, and every one sets the icon
        // image.
        if (liveItem.eventTypeInfo.equals(MatchDetailLiveEventType.MDLET_GOAL.getValue())) {
            ivType.setImageResource(R.drawable.icon_md_goal);
        } else if (liveItem.eventTypeInfo.equals(MatchDetailLiveEventType.MDLET_OWN.getValue())) {
            ivType.setImageResource(R.drawable.icon_md_owngoal);
        } else if (liveItem.eventTypeInfo.equals(MatchDetailLiveEventType.MDLET_PENALTYGOAL.getValue())) {
            ivType.setImageResource(R.drawable.icon_md_penalty_goal);
        } else if (liveItem.eventTypeInfo.equals(MatchDetailLiveEventType.MDLET_MISSEDGOALFROMPENALTY.getValue())) {
            ivType.setImageResource(R.drawable.icon_md_penalty_missed);
        } else if (liveItem.eventTypeInfo.equals(MatchDetailLiveEventType.MDLET_YELLOWCARD.getValue())) {
            ivType.setImageResource(R.drawable.icon_md_yellowcard);
        } else if (liveItem.eventTypeInfo.equals(MatchDetailLiveEventType.MDLET_REDCARD.getValue())) {
            ivType.setImageResource(R.drawable.icon_md_redcard);
        } else if (liveItem.eventTypeInfo.equals(MatchDetailLiveEventType.MDLET_YELLOWREDCARD.getValue())) {
            ivType.setImageResource(R.drawable.icon_md_yellowredcard);
        } else if (liveItem.eventTypeInfo.equals(MatchDetailLiveEventType.MDLET_SUBSITIONS.getValue())) {
            ivType.setImageResource(R.drawable.icon_md_substitution);
        } else {
            // An unrecognised event type hides the icon with GONE, which also drops its space from
            // the layout.
            ivType.setVisibility(View.GONE);
        }

        // The minute is shown bare, with no apostrophe, unlike the summary row, which appends one.
        txtMinute.setText(liveItem.Minute.toString());
        txtComment.setText(liveItem.Comment);
    }
}

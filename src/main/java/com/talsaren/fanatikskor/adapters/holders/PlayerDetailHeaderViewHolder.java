/*
 * Header row of a sectioned list that shows a tournament name; the constructor binds
 * txtTournamentName through ButterKnife, and setTournamentName writes the given name into it
 * unchanged.
 */
package com.talsaren.fanatikskor.adapters.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsaren.fanatikskor.R;

import org.zakariya.stickyheaders.SectioningAdapter;

public class PlayerDetailHeaderViewHolder extends SectioningAdapter.HeaderViewHolder {

    @BindView(R.id.txtTournamentName) TextView txtTournamentName;

    public PlayerDetailHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public void setTournamentName(String name)
    {
        txtTournamentName.setText(name);
    }
}

/*
 * Sticky section header of the league table that shows only the tournament name. The constructor
 * looks up leagueTitleTV, and setLeagueTitle writes the name into it.
 */
package com.talsaren.fanatikskor.adapters.holders;

import android.view.View;
import android.widget.TextView;

import com.talsaren.fanatikskor.R;

import org.zakariya.stickyheaders.SectioningAdapter;

public class LeagueTableHeaderViewHolder extends SectioningAdapter.HeaderViewHolder {
    TextView leagueTitleTV;

    public LeagueTableHeaderViewHolder(View itemView) {
        super(itemView);
        leagueTitleTV = itemView.findViewById(R.id.leagueTitleTV);
    }

    public void setLeagueTitle(String tournamentName) {
        leagueTitleTV.setText(tournamentName);
    }
}

/*
 * List row for one tournament: populate shows the tournament name, and onDeleteButtonClikced
 * attaches the given click handler to the row's delete button, replacing any earlier handler.
 */
package com.talsaren.fanatikskor.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.model.TournamentV2;

public class PriorityHolder extends RecyclerView.ViewHolder {

    TextView leagueTitleTV;
    FrameLayout deleteButton;

    public PriorityHolder(View itemView) {
        super(itemView);

        deleteButton = itemView.findViewById(R.id.deleteButton);
        leagueTitleTV = itemView.findViewById(R.id.leagueTitleTV);
    }

    public void populate(TournamentV2 leagues) {
        leagueTitleTV.setText(leagues.tournamentName);
    }

    public void onDeleteButtonClikced(View.OnClickListener listener) {
        deleteButton.setOnClickListener(listener);
    }
}

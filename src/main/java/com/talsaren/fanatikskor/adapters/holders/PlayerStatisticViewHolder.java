/*
 * One row of a player leaderboard that collapses after four entries. The adapter passes each row's
 * index and whether the list is expanded, and populate fills in the row's stats, swaps the row for
 * a show-all button, or leaves it as it was. setVisibility shows or hides the whole row, and the
 * adapter supplies the show-all click listener.
 */
package com.talsaren.fanatikskor.adapters.holders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.model.PlayerStatsV2;
import com.talsaren.fanatikskor.utilities.Utils;

import org.zakariya.stickyheaders.SectioningAdapter;

public class PlayerStatisticViewHolder extends SectioningAdapter.ItemViewHolder {
    private TextView positionTV;
    private TextView playerNameTV;
    private TextView teamNameTV;
    private TextView statisticTV;
    private TextView matchCountTV;
    private TextView avarageTV;

    private LinearLayout btnShowAll;
    private LinearLayout containerLL;
    private LinearLayout mainContainer;

    public PlayerStatisticViewHolder(View itemView) {
        super(itemView);

        positionTV = itemView.findViewById(R.id.positionTV);
        playerNameTV = itemView.findViewById(R.id.playerNameTV);
        teamNameTV = itemView.findViewById(R.id.teamNameTV);
        statisticTV = itemView.findViewById(R.id.statisticTV);
        matchCountTV = itemView.findViewById(R.id.matchCountTV);
        avarageTV = itemView.findViewById(R.id.avarageTV);

        btnShowAll = itemView.findViewById(R.id.btnShowAll);
        containerLL = itemView.findViewById(R.id.containerLL);
        mainContainer = itemView.findViewById(R.id.mainContainer);
    }

    /**
     * currentIndex must be non-null, because it is unboxed for the comparisons.
     */
    public void populate(PlayerStatsV2 playerStatsV2, Integer currentIndex, boolean isShowAllClicked) {

        // Rows 0 to 3 always show data, and once the list is expanded every row does, with the
        // button hidden. Position, count and match count go through String.valueOf, and the
        // average goes through Utils.formatDouble.
        if (isShowAllClicked || currentIndex < 4) {
            btnShowAll.setVisibility(View.GONE);
            containerLL.setVisibility(View.VISIBLE);

            positionTV.setText(String.valueOf(playerStatsV2.num));
            playerNameTV.setText(playerStatsV2.playerName);
            teamNameTV.setText(playerStatsV2.teamName);
            statisticTV.setText(String.valueOf(playerStatsV2.c));
            matchCountTV.setText(String.valueOf(playerStatsV2.mc));
            avarageTV.setText(Utils.formatDouble(playerStatsV2.a));
        } else if (!isShowAllClicked && currentIndex == 4) {
            btnShowAll.setVisibility(View.VISIBLE);
            containerLL.setVisibility(View.GONE);
        }
    }

    public void onBtnShowAllClicked(View.OnClickListener listener) {
        btnShowAll.setOnClickListener(listener);
    }

    /**
     * GONE removes the whole row from the layout instead of leaving an empty gap.
     */
    public void setVisibility(boolean isHidden) {
        if (isHidden) {
            mainContainer.setVisibility(View.GONE);
        } else {
            mainContainer.setVisibility(View.VISIBLE);
        }
    }
}

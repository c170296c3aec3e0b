/*
 * Binds one row of a sectioned list that names a tournament or a team, marked with a favorite star
 * or, in multi-choice mode, a check mark. Favorite state is read from FavoriteHelper at bind time,
 * and the star's click handling is supplied by the caller through onFavoriteButtonClicked.
 */
package com.talsaren.fanatikskor.adapters.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.model.TeamV2;
import com.talsaren.fanatikskor.model.TournamentV2;
import com.talsaren.fanatikskor.utilities.FavoriteHelper;

import java.util.ArrayList;

import org.zakariya.stickyheaders.SectioningAdapter;

public class TournamentHolder extends SectioningAdapter.ItemViewHolder {

    private TextView tournamentTV;
    public ImageView btnFavorite;
    private ImageView checkIV;


    public TournamentHolder(View itemView) {
        super(itemView);
        tournamentTV = itemView.findViewById(R.id.tournamentTV);
        btnFavorite = itemView.findViewById(R.id.btnFavorite);
        checkIV = itemView.findViewById(R.id.checkIV);

    }


    /**
     * In multi-choice mode the star is hidden and the check image is cleared with resource 0. The
     * check is then shown if any selected tournament has the same ID, ignoring case; null entries
     * and null IDs are skipped. Otherwise the star shows whether a copy built from the name and ID
     * is a favorite league.
     */
    public void populateWithSelection(TournamentV2 tournamentV2, boolean isMultiChoise, ArrayList<TournamentV2> selectedTournaments) {
        tournamentTV.setText(tournamentV2.tournamentName);

        if (isMultiChoise) {
            btnFavorite.setVisibility(View.GONE);
            checkIV.setVisibility(View.VISIBLE);
            checkIV.setImageResource(0);

            if (selectedTournaments != null && selectedTournaments.size() > 0) {
                for (int i = 0; i < selectedTournaments.size(); i++) {
                    if (selectedTournaments.get(i) != null && selectedTournaments.get(i).tournamentID != null) {
                        if (selectedTournaments.get(i).tournamentID.equalsIgnoreCase(tournamentV2.tournamentID)) {
                            checkIV.setImageResource(R.drawable.check);
                        }
                    }
                }

            }

        } else {


            btnFavorite.setImageResource(FavoriteHelper.isFavoriteLeague(new TournamentV2(tournamentV2.tournamentName, tournamentV2.tournamentID)) ? R.drawable.fav_selected: R.drawable.fav_unselected);
            btnFavorite.setVisibility(View.VISIBLE);
            checkIV.setVisibility(View.GONE);
        }


    }
    /**
     * Team mode shows the team's name and favorite state; otherwise the tournament's name and
     * favorite state are shown. Either way the check icon is hidden.
     */
    public void populate(TeamV2 teamSelected, boolean isTeamMode, TournamentV2 tournamentV2) {
        if (isTeamMode) {
            tournamentTV.setText(teamSelected.teamName);
            btnFavorite.setImageResource(FavoriteHelper.isFavoriteTeamV2(teamSelected) ? R.drawable.fav_selected : R.drawable.fav_unselected);

        } else {
            tournamentTV.setText(tournamentV2.tournamentName);
            btnFavorite.setImageResource(FavoriteHelper.isFavoriteLeague(tournamentV2) ? R.drawable.fav_selected: R.drawable.fav_unselected);
        }

        btnFavorite.setVisibility(View.VISIBLE);
        checkIV.setVisibility(View.GONE);

    }

    /**
     * setOnClickListener replaces any earlier listener on the star, so only the last one passed in
     * is active.
     */
    public void onFavoriteButtonClicked(View.OnClickListener listener) {
        btnFavorite.setOnClickListener(listener);
    }


}

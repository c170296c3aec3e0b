/*
 * Binds a section header showing a tournament name and an optional icon. The icon can come from a
 * URL, a drawable resource or a fixed live-score logo, and the header layout can be hidden as a
 * whole.
 */
package com.talsaren.fanatikskor.adapters.holders;

import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.utilities.Utils;

import org.zakariya.stickyheaders.SectioningAdapter;

public class TournametNameViewHolder extends SectioningAdapter.HeaderViewHolder {

    ImageView tournamentIcon;
    TextView tournamentTV;
    LinearLayout leagueHeader;



    public TournametNameViewHolder(View itemView) {
        super(itemView);
        tournamentIcon = itemView.findViewById(R.id.tournamentIcon);
        tournamentTV = itemView.findViewById(R.id.tournamentTV);
        leagueHeader = itemView.findViewById(R.id.leagueHeader);


    }


    /**
     * A null URL hides the icon so it takes no space; otherwise the icon is shown and loading is
     * handed to Utils.loadImage.
     */
    public void setTournamentIcon(String iconUrl) {
        if (iconUrl != null) {
            tournamentIcon.setVisibility(View.VISIBLE);
            Utils.loadImage(iconUrl, tournamentIcon);
        } else {
            tournamentIcon.setVisibility(View.GONE);
        }


    }

    public void setLiveTournamentIcon() {
        tournamentIcon.setVisibility(View.VISIBLE);
        tournamentIcon.setImageResource(R.drawable.livetournamestlogo);


    }

    public void setTournamentIcon(@DrawableRes int resourceId) {
        tournamentIcon.setVisibility(View.VISIBLE);
        tournamentIcon.setImageResource(resourceId);

    }

    public void setTournamentName(String tournamentName) {
        tournamentTV.setText(tournamentName);


    }

    /**
     * Affects only the leagueHeader layout, which is set to GONE when isLiveScore is false so that
     * it takes no space.
     */
    public void setVisibility(boolean isLiveScore) {
        leagueHeader.setVisibility(isLiveScore ? View.VISIBLE : View.GONE);


    }




}

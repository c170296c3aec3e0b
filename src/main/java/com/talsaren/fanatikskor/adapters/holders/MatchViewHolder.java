/*
 * Holds one match row of a sectioned list with sticky headers. The constructor looks up the team
 * names, scores, red card badges, minute, bet code and favorite views with findViewById. The
 * adapter then calls the public setters, and each setter updates one aspect of the row from a
 * MatchV2. Colors come from the static MainActivity.activity context, and favorite state is read
 * through FavoriteHelper. setMinuteandScoreColors and setScore both act on the score labels, the
 * first setting color and the second setting visibility and text, so they do not override each
 * other.
 */
package com.talsaren.fanatikskor.adapters.holders;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.model.TeamV2;
import com.talsaren.fanatikskor.utilities.FavoriteHelper;

import org.zakariya.stickyheaders.SectioningAdapter;

public class MatchViewHolder extends SectioningAdapter.ItemViewHolder {

    private TextView homeTeam,awayTeam,betCodeTV, homeTeamGoalCountTV, awayTeamGoalCountTV,homeTeamRedCardTV,awayTeamRedCardTV, minuteTV;
    private ImageView favIV;
    private FrameLayout btnFavorite;

    public MatchViewHolder(View itemView) {
        super(itemView);

        this.homeTeam = itemView.findViewById(R.id.homeTeam);
        this.awayTeam = itemView.findViewById(R.id.awayTeam);
        this.betCodeTV = itemView.findViewById(R.id.betCodeTV);
        this.minuteTV = itemView.findViewById(R.id.minuteTV);
        this.favIV = itemView.findViewById(R.id.favIV);
        this.homeTeamGoalCountTV = itemView.findViewById(R.id.homeTeamGoalCountTV);
        this.awayTeamGoalCountTV = itemView.findViewById(R.id.awayTeamGoalCountTV);
        this.homeTeamRedCardTV = itemView.findViewById(R.id.homeRedCardTV);
        this.awayTeamRedCardTV = itemView.findViewById(R.id.awayRedCardTV);
        this.btnFavorite = itemView.findViewById(R.id.btnFavorite);
    }

    public void setTeamNames(String homeTeamName, String awayTeamName){
        homeTeam.setText(homeTeamName);
        awayTeam.setText(awayTeamName);
    }

    /**
     * When show is true, c and c2 are joined with a newline; for example, c of 123 and c2 of 456
     * give two lines. If only c2 is set, the text starts with a newline, and if both are null the
     * text is empty. When show is false, the view becomes INVISIBLE and keeps its space.
     */
    public void setBetId(boolean show,MatchV2 matchItem){

        if(show) {
            betCodeTV.setVisibility(View.VISIBLE);

            StringBuilder betCode = new StringBuilder();

            if(matchItem.c != null)
                betCode.append(matchItem.c);

            if(matchItem.c2 != null) {
                betCode.append("\n");
                betCode.append(matchItem.c2);
            }

            betCodeTV.setText(betCode.toString());

        }else {
            betCodeTV.setVisibility(View.INVISIBLE);
        }
    }

    public void setMinuteandScoreColors(MatchV2 matchItem) {

        // A null isPlaying counts as not playing, so the gray colors apply.
        if (matchItem.isPlaying != null && matchItem.isPlaying) {

            homeTeamGoalCountTV.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.colorPrimary));
            awayTeamGoalCountTV.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.colorPrimary));
            minuteTV.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.colorPrimary));
            minuteTV.setBackgroundResource(R.drawable.rectangle_green);

        } else {

            homeTeamGoalCountTV.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.gray));
            awayTeamGoalCountTV.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.gray));
            minuteTV.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.lightGray));
            minuteTV.setBackgroundResource(R.drawable.rectangle_gray);
        }
    }

    /**
     * The scores are hidden until the match has started or finished, and a null flag counts as
     * false.
     */
    public void setScore(MatchV2 matchItem) {

        // starting item ise
        if (!(matchItem.isStarted != null && matchItem.isStarted) && !(matchItem.isFinished != null && matchItem.isFinished)) {
            homeTeamGoalCountTV.setVisibility(View.INVISIBLE);
            awayTeamGoalCountTV.setVisibility(View.INVISIBLE);
        }
        // oynuyor veya oynadı ise
        else {
            homeTeamGoalCountTV.setVisibility(View.VISIBLE);
            awayTeamGoalCountTV.setVisibility(View.VISIBLE);

            // The four assignments run in order, so ats and hts override awayTeamScore2 and
            // homeTeamScore2 when both are present. If all four are null, the labels keep whatever
            // text they had before.
            if (matchItem.awayTeamScore2 != null)
                awayTeamGoalCountTV.setText(matchItem.awayTeamScore2.toString());

            if (matchItem.homeTeamScore2 != null)
                homeTeamGoalCountTV.setText(matchItem.homeTeamScore2.toString());

            if (matchItem.ats != null)
                awayTeamGoalCountTV.setText(matchItem.ats.toString());

            if (matchItem.hts != null)
                homeTeamGoalCountTV.setText(matchItem.hts.toString());
        }
    }

    public void setFavStatus(MatchV2 matchItem) {

        // Finished matches hide the favorite button with INVISIBLE, which keeps its space, and
        // skip the favorite lookups.
        if (matchItem.isFinished != null && matchItem.isFinished) {
            btnFavorite.setVisibility(View.INVISIBLE);

        } else {
            btnFavorite.setVisibility(View.VISIBLE);

            // Team favorites are checked first, each from a TeamV2 built from the team's name and
            // id. The match-level favorite is consulted only when neither team is a favorite.
            boolean isAwayTeamFav = FavoriteHelper.isFavoriteTeamV2(new TeamV2(matchItem.awayTeamName, matchItem.awayTeamId));
            boolean isHomeTeamFav = FavoriteHelper.isFavoriteTeamV2(new TeamV2(matchItem.homeTeamName, matchItem.homeTeamId));

            if (isAwayTeamFav || isHomeTeamFav) {
                favIV.setImageResource(R.drawable.fav_selected);
            } else {
                boolean isFavMatch = FavoriteHelper.isFavoriteMatch(matchItem);
                favIV.setImageResource(isFavMatch ? R.drawable.fav_selected : R.drawable.fav_unselected);
            }
        }
    }

    public void setRedCardCount(MatchV2 matchItem) {

        // A count of 0 or null hides the badge, a count of 1 shows it with empty text, and a
        // higher count shows the number; for example, an htr of 2 shows 2.
        if (matchItem.htr != null && matchItem.htr > 0) {
            homeTeamRedCardTV.setVisibility(View.VISIBLE);
            if (matchItem.htr > 1) {
                homeTeamRedCardTV.setText(String.valueOf(matchItem.htr));
            } else {
                homeTeamRedCardTV.setText("");
            }
        } else {
            homeTeamRedCardTV.setVisibility(View.INVISIBLE);
        }

        if (matchItem.atr != null && matchItem.atr > 0) {
            awayTeamRedCardTV.setVisibility(View.VISIBLE);
            if (matchItem.atr > 1) {
                awayTeamRedCardTV.setText(String.valueOf(matchItem.atr));
            } else {
                awayTeamRedCardTV.setText("");
            }
        } else {
            awayTeamRedCardTV.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Setting a new listener replaces any listener this reused holder had for an earlier match.
     */
    public void onFavoriteButtonClicked(View.OnClickListener listener) {
        btnFavorite.setOnClickListener(listener);
    }

    public void setMinute(MatchV2 matchItem) {
        // The minute text is set from m as is, with no formatting.
        minuteTV.setText(matchItem.m);
    }
}

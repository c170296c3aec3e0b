/*
 * Binds one match row in a sectioned sticky-header list. The constructor caches the row's views,
 * and the adapter then calls the setters with a MatchV2 to fill in names, bet codes, score,
 * minute, colors, red cards and the favorite icon. Each setter touches only its own views, and
 * several leave a view unchanged when their data is missing, so a recycled row keeps the previous
 * match's values unless each relevant setter is called again. Colors are resolved through the
 * static MainActivity.activity context, and score visibility depends on the global sort order in
 * AppSettings.
 */
package com.talsaren.fanatikskor.adapters.holders;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.extensions.enums.OrderType;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.model.TeamV2;
import com.talsaren.fanatikskor.utilities.AppSettings;
import com.talsaren.fanatikskor.utilities.FavoriteHelper;

import org.zakariya.stickyheaders.SectioningAdapter;

public class MatchViewHolderV2 extends SectioningAdapter.ItemViewHolder {

    private TextView homeTeam;
    private TextView awayTeam;
    private TextView betCodeTV;
    private TextView minuteTV;
    private TextView homeTeamGoalCountTV;
    private TextView awayTeamGoalCountTV;
    private TextView homeTeamRedCardTV;
    private TextView awayTeamRedCardTV;
    private ImageView favIV;
    private FrameLayout btnFavorite;

    /**
     * Looks up each child view once so the setters avoid repeated findViewById calls; every id
     * must exist in the row layout, or the matching field is null when a setter uses it.
     */
    public MatchViewHolderV2(View itemView) {
        super(itemView);

        homeTeam = itemView.findViewById(R.id.homeTeam);
        awayTeam = itemView.findViewById(R.id.awayTeam);
        betCodeTV = itemView.findViewById(R.id.betCodeTV);
        minuteTV = itemView.findViewById(R.id.minuteTV);
        favIV = itemView.findViewById(R.id.favIV);
        homeTeamGoalCountTV = itemView.findViewById(R.id.homeTeamGoalCountTV);
        awayTeamGoalCountTV = itemView.findViewById(R.id.awayTeamGoalCountTV);
        homeTeamRedCardTV = itemView.findViewById(R.id.homeRedCardTV);
        awayTeamRedCardTV = itemView.findViewById(R.id.awayRedCardTV);
        btnFavorite = itemView.findViewById(R.id.btnFavorite);
    }

    /**
     * The first name pair is used only when both names are non-null and non-empty, and the second
     * pair only under the same rule. A mixed case, such as a home name with an empty away name,
     * falls through to the second pair. If neither pair qualifies, both TextViews keep their
     * earlier text.
     */
    public void setTeamNames(MatchV2 match) {
        if (match.homeTeamName != null && match.awayTeamName != null
                && !match.homeTeamName.isEmpty() && !match.awayTeamName.isEmpty()) {
            homeTeam.setText(match.homeTeamName);
            awayTeam.setText(match.awayTeamName);
        } else if (match.homeTeamName2 != null && match.awayTeamName2 != null
                && !match.homeTeamName2.isEmpty() && !match.awayTeamName2.isEmpty()) {
            homeTeam.setText(match.homeTeamName2);
            awayTeam.setText(match.awayTeamName2);
        }
    }

    /**
     * With the setting on, the codes are joined with a newline: "123" and "456" give "123\n456", a
     * null old code gives "\n456", and a null new code gives just "123". With the setting off the
     * view becomes INVISIBLE, so it still takes up its space in the row.
     */
    public void setBetId(boolean betTurkeySettings, String olddCode, String newCode) {
        if (betTurkeySettings) {
            betCodeTV.setVisibility(View.VISIBLE);
            StringBuilder codeBuilder = new StringBuilder();

            if (olddCode != null) {
                codeBuilder.append(olddCode);
            }

            if (newCode != null) {
                codeBuilder.append("\n");
                codeBuilder.append(newCode);
            }

            betCodeTV.setText(codeBuilder.toString());
        } else {
            betCodeTV.setVisibility(View.INVISIBLE);
        }
    }

    public void setMinuteandScoreColors(MatchV2 match) {
        // A null isPlaying is treated like false, which gives the gray scheme for both scores and
        // the minute.
        if (match.isPlaying != null && match.isPlaying) {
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
     * On each side the text prefers the second score field and falls back to ats or hts; when both
     * are null the text is left as it was.
     */
    public void setScore(MatchV2 match) {

        // In league order the scores are shown only for started or finished matches, and are
        // otherwise made INVISIBLE so the row layout keeps their space.
        if (AppSettings.getSettings().currentOrder.equals(OrderType.OT_BY_LEAGUE)) {

            if ((match.isStarted != null && match.isStarted) || (match.isFinished != null && match.isFinished)) {
                homeTeamGoalCountTV.setVisibility(View.VISIBLE);
                awayTeamGoalCountTV.setVisibility(View.VISIBLE);

                if (match.awayTeamScore2 != null) {
                    awayTeamGoalCountTV.setText(match.awayTeamScore2);
                } else if (match.ats != null) {
                    awayTeamGoalCountTV.setText(match.ats);
                }

                if (match.homeTeamScore2 != null) {
                    homeTeamGoalCountTV.setText(match.homeTeamScore2);
                } else if (match.hts != null) {
                    homeTeamGoalCountTV.setText(match.hts);
                }
            } else {
                homeTeamGoalCountTV.setVisibility(View.INVISIBLE);
                awayTeamGoalCountTV.setVisibility(View.INVISIBLE);
            }

        } else {

            // In any other order visibility is not set here, so the score views keep whatever
            // visibility an earlier bind of this holder gave them.
            if (match.awayTeamScore2 != null) {
                awayTeamGoalCountTV.setText(match.awayTeamScore2);
            } else if (match.ats != null) {
                awayTeamGoalCountTV.setText(match.ats);
            }

            if (match.homeTeamScore2 != null) {
                homeTeamGoalCountTV.setText(match.homeTeamScore2);
            } else if (match.hts != null){
                homeTeamGoalCountTV.setText(match.hts);
            }
        }
    }

    /**
     * A finished match hides the favorite button. Otherwise the icon is selected if either team is
     * a favorite, each team checked through a TeamV2 built from the second name field and the team
     * id. The match-level favorite is checked only when neither team is a favorite.
     */
    public void setFavStatus(MatchV2 match) {
        if (match.isFinished != null && match.isFinished) {
            btnFavorite.setVisibility(View.INVISIBLE);
        } else {
            btnFavorite.setVisibility(View.VISIBLE);

            boolean awayTeamFavStatus = FavoriteHelper.isFavoriteTeamV2(new TeamV2(match.awayTeamName2, match.awayTeamId));
            boolean homeTeamFavStatus = FavoriteHelper.isFavoriteTeamV2(new TeamV2(match.homeTeamName2, match.homeTeamId));
            if (awayTeamFavStatus || homeTeamFavStatus) {
                favIV.setImageResource(R.drawable.fav_selected);
            } else {
                boolean matchFavStatus = FavoriteHelper.isFavoriteMatch(match);
                if (matchFavStatus) {
                    favIV.setImageResource(R.drawable.fav_selected);
                } else {
                    favIV.setImageResource(R.drawable.fav_unselected);
                }
            }
        }
    }

    /**
     * For each side, a null or zero count hides the red-card view. A count of 1 shows the view
     * with empty text, and 2 or more shows the number, so 3 shows "3".
     */
    public void setRedCardCount(MatchV2 match) {
        if (match.hrc != null && match.hrc > 0) {
            homeTeamRedCardTV.setVisibility(View.VISIBLE);

            if (match.hrc > 1) {
                homeTeamRedCardTV.setText(String.valueOf(match.hrc));
            } else {
                homeTeamRedCardTV.setText("");
            }
        } else {
            homeTeamRedCardTV.setVisibility(View.INVISIBLE);
        }

        if (match.arc != null && match.arc > 0) {
            awayTeamRedCardTV.setVisibility(View.VISIBLE);

            if (match.arc > 1) {
                awayTeamRedCardTV.setText(String.valueOf(match.arc));
            } else {
                awayTeamRedCardTV.setText("");
            }
        } else {
            awayTeamRedCardTV.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * A new listener replaces the one from an earlier bind of this holder.
     */
    public void onFavoriteButtonClicked(View.OnClickListener listener) {
        btnFavorite.setOnClickListener(listener);
    }

    /**
     * A null or empty minute string shows the literal text "MS" instead.
     */
    public void setMinute(MatchV2 match) {
        if (match.m != null && !match.m.isEmpty()) {
            minuteTV.setText(match.m);
        } else {
            minuteTV.setText("MS");
        }
    }
}

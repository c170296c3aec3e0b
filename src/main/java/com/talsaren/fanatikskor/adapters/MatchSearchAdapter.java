/*
 * Shows search results as date sections: the constructor buckets the given matches by
 * display-formatted date and records each date the first time it appears, and sections and rows
 * are then read in that order. Each header shows the date text with no icon, and no section has a
 * footer. Rows let the user follow or unfollow a match and open its detail screen, redrawing the
 * list afterwards.
 */
package com.talsaren.fanatikskor.adapters;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.holders.MatchViewHolder;
import com.talsaren.fanatikskor.adapters.holders.TournametNameViewHolder;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.model.TeamV2;
import com.talsaren.fanatikskor.model.User;
import com.talsaren.fanatikskor.utilities.AnalyticsHelper;
import com.talsaren.fanatikskor.utilities.FavoriteHelper;
import com.talsaren.fanatikskor.utilities.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.zakariya.stickyheaders.SectioningAdapter;

public class MatchSearchAdapter extends SectioningAdapter {
    private ArrayList<MatchV2> matches;
    private HashMap<String,ArrayList<MatchV2>> matchesByDate;
    /**
     * HashMap iteration has no fixed order, so keys holds dates in first-seen input order and is
     * the only source of section indexes; it and matchesByDate must always hold the same dates.
     */
    private ArrayList<String> keys;

    public MatchSearchAdapter(ArrayList<MatchV2> matchV2s) {
        matches = matchV2s;
        matchesByDate = new HashMap<String, ArrayList<MatchV2>>();
        keys = new ArrayList<>();
        // Example: matches dated A, B, A give keys [A, B], section 0 holding both A matches in
        // input order and section 1 the B match. Two raw dates that format to the same display
        // string share one section; an empty input gives no sections.
        for (MatchV2 matchV2:matchV2s){
            String dateKey = Utils.convertoToDisplayFormat(matchV2.date);
            if(!matchesByDate.containsKey(dateKey)){
                matchesByDate.put(dateKey,new ArrayList<MatchV2>());
                keys.add(dateKey);
            }
            matchesByDate.get(dateKey).add(matchV2);
        }
    }

    @Override
    public int getNumberOfSections() {
        return keys.size();
    }

    @Override
    public int getNumberOfItemsInSection(int i) {
        return matchesByDate.get(keys.get(i)).size();
    }

    @Override
    public boolean doesSectionHaveHeader(int i) {
        return true;
    }

    @Override
    public boolean doesSectionHaveFooter(int i) {
        return false;
    }

    /**
     * There is one row type, so the type argument is ignored; the header creator below does the
     * same.
     */
    @Override
    public SectioningAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_match, viewGroup, false);
        return (new MatchViewHolder(itemView));
    }

    @Override
    public SectioningAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_league_header, viewGroup, false);
        return (new TournametNameViewHolder(itemView));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, int sectionIndex, final int itemIndex, int itemType) {
        final MatchV2 matchV2 = matchesByDate.get(keys.get(sectionIndex)).get(itemIndex);
        MatchViewHolder matchViewHolder = (MatchViewHolder) viewHolder;
        matchViewHolder.setMinute(matchV2);
        // Here the bet id display depends on c alone.
        matchViewHolder.setBetId(matchV2.c != null, matchV2);
        matchViewHolder.setScore(matchV2);
        matchViewHolder.setMinuteandScoreColors(matchV2);
        matchViewHolder.setTeamNames(matchV2.homeTeamName2, matchV2.awayTeamName2);
        matchViewHolder.setFavStatus(matchV2);
        matchViewHolder.setRedCardCount(matchV2);
        matchViewHolder.onFavoriteButtonClicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final boolean isFavoriteMatch = FavoriteHelper.isFavoriteMatch(matchV2);
                // Followed-team lookup uses homeTeamName and awayTeamName with the team ids.
                boolean isFavoriteAwayTeam = FavoriteHelper.isFavoriteTeamV2(new TeamV2(matchV2.awayTeamName, matchV2.awayTeamId));
                boolean isFavoriteHomeTeam = FavoriteHelper.isFavoriteTeamV2(new TeamV2(matchV2.homeTeamName, matchV2.homeTeamId));
                // A match followed through either team is not toggled on its own; a dialog naming
                // that team is shown instead, the away team when both are followed.
                if (isFavoriteAwayTeam || isFavoriteHomeTeam) {
                    String favoriteTeamName = isFavoriteAwayTeam ? matchV2.awayTeamName : matchV2.homeTeamName;
                    Utils.showMaterialDialog("Bilgi", favoriteTeamName + " takımını takip ettiğiniz için bu maçı da takip etmektesiniz.");
                    return;
                }
                if (!isFavoriteMatch) {
                    User.addFavoriteMatch(matchV2, new User.FavoriteCallBack() {
                        @Override
                        public void onCompleted() {
                            // Redrawing waits for User's completion callback, and the row's star
                            // is then set again by setFavStatus on rebind.
                            notifyAllSectionsDataSetChanged();
                            AnalyticsHelper.trackMatchSubscribed(matchV2);

                        }
                    });
                } else {
                    User.removeFavoriteMatch(matchV2, new User.FavoriteCallBack() {
                        @Override
                        public void onCompleted() {
                            notifyAllSectionsDataSetChanged();
                            AnalyticsHelper.trackMatchUnsubscribed(matchV2);
                        }
                    });
                }
            }
        });

        // Returning from the detail screen fires the back stack listener, which redraws every
        // section.
        matchViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.activity.switchToMatchDetailWithV2Object(matchV2, new FragmentManager.OnBackStackChangedListener() {
                    @Override
                    public void onBackStackChanged() {
                        notifyAllSectionsDataSetChanged();
                    }
                });
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, int sectionIndex, int headerType) {
        TournametNameViewHolder headerViewHolder = (TournametNameViewHolder) viewHolder;
        // Headers here are dates, so the icon is cleared with null and the title is the date key
        // itself.
        headerViewHolder.setTournamentIcon(null);
        headerViewHolder.setTournamentName(keys.get(sectionIndex));
    }
}

/*
 * Shows a flat RecyclerView list of matches in which header and footer ads are MatchV2 entries
 * flagged isHeaderAd or isFooterAd. getItemViewType turns those flags into one of three row types,
 * onCreateViewHolder inflates the matching layout through the shared MainActivity.inflater, and
 * onBindViewHolder tests the flags again to cast and fill the holder. Callers fill the public
 * matches list; favorite toggles and back-stack changes after opening match details redraw the
 * whole list.
 */
package com.talsaren.fanatikskor.adapters;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.holders.MatchViewHolderV2;
import com.talsaren.fanatikskor.adapters.holders.adHolders.FooterAdHolder;
import com.talsaren.fanatikskor.adapters.holders.adHolders.HeaderAdHolder;
import com.talsaren.fanatikskor.extensions.enums.AdvertEnum;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.model.TeamV2;
import com.talsaren.fanatikskor.model.User;
import com.talsaren.fanatikskor.utilities.AnalyticsHelper;
import com.talsaren.fanatikskor.utilities.FavoriteHelper;
import com.talsaren.fanatikskor.utilities.Utils;

import java.util.ArrayList;

public class MatchListAdapterSimple extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Filled by callers; its size and order are exactly the rows shown, ad entries included.
     */
    public ArrayList<MatchV2> matches = new ArrayList<>();
    /**
     * Row-type codes read back by onCreateViewHolder, whose final else branch serves
     * HEADER_AD_HOLDER.
     */
    private int NORMAL_ROW = 0;
    private int FOOTER_AD_HOLDER = 1;
    private int HEADER_AD_HOLDER = 2;

    @Override
    public int getItemViewType(int position) {

        // The row type comes only from the entry's header and footer ad flags; an entry with
        // neither flag, even one marked isAdItem, is a normal match row.
        MatchV2 matchV2 = matches.get(position);

        if (matchV2.isFooterAd) {

            return FOOTER_AD_HOLDER;

        } else if (matchV2.isHeaderAd) {

            return HEADER_AD_HOLDER;

        } else {

            return NORMAL_ROW;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == NORMAL_ROW) {

            // MainActivity.inflater must already be set when the first row is created.
            View view = MainActivity.inflater.inflate(R.layout.row_match, parent, false);
            return new MatchViewHolderV2(view);

        } else if (viewType == FOOTER_AD_HOLDER) {

            View footerView = MainActivity.inflater.inflate(R.layout.ad_300_250, parent, false);
            return new FooterAdHolder(footerView);

        } else {

            View headerView = MainActivity.inflater.inflate(R.layout.ad_300_50, parent, false);
            return new HeaderAdHolder(headerView);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final MatchV2 match = matches.get(position);

        if (match.isHeaderAd) {

            HeaderAdHolder headerAdHolder = (HeaderAdHolder) holder;
            headerAdHolder.populate(AdvertEnum.MatchList320x50.getValue());

        } else if (match.isFooterAd) {

            FooterAdHolder footerAdHolder = (FooterAdHolder) holder;
            footerAdHolder.populate(AdvertEnum.MatchList300x250.getValue());

        } else if (!match.isAdItem) {

            // Only entries not marked isAdItem get data and listeners; other normal rows are left
            // as inflated.
            final MatchViewHolderV2 matchViewHolder = (MatchViewHolderV2) holder;
            matchViewHolder.setMinute(match);
            // The bet flag is true when either code c or c2 is present, and both codes are passed
            // on.
            matchViewHolder.setBetId(!(match.c == null && match.c2 == null), match.c, match.c2);

            matchViewHolder.setScore(match);

            matchViewHolder.setFavStatus(match);

            matchViewHolder.setRedCardCount(match);

            matchViewHolder.setMinuteandScoreColors(match);

            matchViewHolder.setTeamNames(match);

            matchViewHolder.onFavoriteButtonClicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    boolean isFav = FavoriteHelper.isFavoriteMatch(match);
                    boolean isFavAwayTeam = FavoriteHelper.isFavoriteTeamV2(new TeamV2(match.awayTeamName, match.awayTeamId));
                    boolean isFavHomeTeam = FavoriteHelper.isFavoriteTeamV2(new TeamV2(match.homeTeamName, match.homeTeamId));

                    // A followed home or away team blocks the toggle; the dialog only explains why
                    // the match is already followed.
                    if (isFavAwayTeam || isFavHomeTeam) {

                        Utils.showMaterialDialog("Bilgi", (isFavAwayTeam ? match.awayTeamName : match.homeTeamName) + " takımını takip ettiğiniz için bu maçı da takip etmektesiniz.");

                    } else {

                        if (!isFav) {

                            // The redraw and the analytics event wait for the favorite store's
                            // completion callback.
                            User.addFavoriteMatch(match, new User.FavoriteCallBack() {
                                @Override
                                public void onCompleted() {

                                    notifyDataSetChanged();
                                    AnalyticsHelper.trackMatchSubscribed(match);
                                }
                            });

                        } else {

                            User.removeFavoriteMatch(match, new User.FavoriteCallBack() {
                                @Override
                                public void onCompleted() {

                                    notifyDataSetChanged();
                                    AnalyticsHelper.trackMatchUnsubscribed(match);
                                }
                            });
                        }
                    }
                }
            });

            matchViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens details from the MatchV2 object alone, with no sport type, and redraws
                    // the list whenever the back stack changes.
                    MainActivity.activity.switchToMatchDetailWithV2Object(match, new FragmentManager.OnBackStackChangedListener() {
                        @Override
                        public void onBackStackChanged() {
                            notifyDataSetChanged();
                        }
                    });
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }
}

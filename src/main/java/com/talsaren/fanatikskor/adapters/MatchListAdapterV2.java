/*
 * Feeds a sticky-header list in which each TournamentV2 in tournaments is a section and each entry
 * of its matches list is a row. The library asks for counts and for a user type per header, row
 * and footer, then creates a holder for that type and binds it, so create and bind must agree on
 * the type constants. Rows flagged isAdItem, a flagged header on the first section, and the last
 * section's footer become advert holders. Follow toggles and returning from match detail redraw
 * every section.
 */
package com.talsaren.fanatikskor.adapters;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.holders.MatchViewHolderV2;
import com.talsaren.fanatikskor.adapters.holders.TournametNameViewHolder;
import com.talsaren.fanatikskor.adapters.holders.adHolders.sectioningholders.FooterAdHolder;
import com.talsaren.fanatikskor.adapters.holders.adHolders.sectioningholders.HeaderAdHolder;
import com.talsaren.fanatikskor.adapters.holders.adHolders.sectioningholders.ItemAdHolder;
import com.talsaren.fanatikskor.extensions.enums.AdvertEnum;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.model.TeamV2;
import com.talsaren.fanatikskor.model.TournamentV2;
import com.talsaren.fanatikskor.model.User;
import com.talsaren.fanatikskor.utilities.AnalyticsHelper;
import com.talsaren.fanatikskor.utilities.FavoriteHelper;
import com.talsaren.fanatikskor.utilities.TextUtils;
import com.talsaren.fanatikskor.utilities.Utils;

import java.util.ArrayList;

import org.zakariya.stickyheaders.SectioningAdapter;

public class MatchListAdapterV2 extends SectioningAdapter {
    /**
     * Callers change this public list directly; counts and indexes are read from it on every call,
     * so any change must be followed by a notify call or the reported layout goes stale.
     */
    public ArrayList<TournamentV2> tournaments = new ArrayList<>();

    /**
     * The create methods test only for NORMAL_HEADER and NORMAL_ITEM and treat every other value
     * as an advert, so a new type needs its own branch there.
     */
    private final int NORMAL_HEADER = 0;
    private final int AD_HEADER = 1;
    private final int NORMAL_ITEM = 2;
    private final int AD_ITEM = 3;
    private final int AD_FOOTER = 4;

    @Override
    public int getNumberOfSections() {
        return tournaments.size();
    }

    @Override
    public int getNumberOfItemsInSection(int i) {
        return tournaments.get(i).matches.size();
    }

    @Override
    public boolean doesSectionHaveHeader(int i) {
        return true;
    }

    @Override
    public boolean doesSectionHaveFooter(int i) {
        // Only the final section gets a footer: with three tournaments section 2 returns true,
        // sections 0 and 1 false. An empty list has no sections, so no footer.
        return i==(tournaments.size()-1);
    }

    @Override
    public int getSectionHeaderUserType(int i) {
        // isAdHeader counts only on section 0; on any later tournament it is ignored and a normal
        // name header is bound.
        if(i==0 && tournaments.get(i).isAdHeader){
            return AD_HEADER;
        }
        else{
            return NORMAL_HEADER;
        }
    }
    @Override
    public int getSectionItemUserType(int sectionIndex, int itemIndex) {
        // Advert placeholders sit inside a tournament's matches list, so they count toward
        // getNumberOfItemsInSection.
        if(tournaments.get(sectionIndex).matches.get(itemIndex).isAdItem){
            return AD_ITEM;
        }
        else {
            return NORMAL_ITEM;
        }
    }
    @Override
    public int getSectionFooterUserType(int sectionIndex) {
        return AD_FOOTER;
    }

    @Override
    public SectioningAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int itemType) {
        if(itemType==NORMAL_ITEM) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_match, viewGroup, false);
            return (new MatchViewHolderV2(itemView));
        }
        else{
            View itemView= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_300_50, viewGroup, false);
            return (new ItemAdHolder(itemView));
        }
    }

    @Override
    public SectioningAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int headerType) {
        if(headerType==NORMAL_HEADER) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_league_header, viewGroup, false);
            return (new TournametNameViewHolder(itemView));
        }
        else{
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_300_50, viewGroup, false);
            return (new HeaderAdHolder(itemView));
        }
    }

    @Override
    public SectioningAdapter.FooterViewHolder onCreateFooterViewHolder(ViewGroup viewGroup, int footerType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_300_250, viewGroup, false);
        return (new FooterAdHolder(itemView));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, final int sectionIndex, final int itemIndex, int itemType) {
        final MatchV2 match = tournaments.get(sectionIndex).matches.get(itemIndex);
        // Any other item type was created as an ItemAdHolder, so the else branch fills it with the
        // match list advert unit and leaves the MatchV2 fetched above unused.
        if(itemType==NORMAL_ITEM) {
            MatchViewHolderV2 matchViewHolder = (MatchViewHolderV2) viewHolder;
            matchViewHolder.setMinute(match);
            // The first argument is true when at least one of c and c2 is non-null; both values
            // are passed on as they are.
            matchViewHolder.setBetId(match.c!=null || match.c2!=null, match.c, match.c2);
            matchViewHolder.setScore(match);
            matchViewHolder.setFavStatus(match);
            matchViewHolder.setRedCardCount(match);
            matchViewHolder.setMinuteandScoreColors(match);
            matchViewHolder.setTeamNames(match);
            matchViewHolder.onFavoriteButtonClicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Follow status is read at click time, so the decision reflects changes made
                    // after the row was drawn.
                    final boolean isFavoriteMatch = FavoriteHelper.isFavoriteMatch(match);
                    boolean isFavoriteAwayTeam = FavoriteHelper.isFavoriteTeamV2(new TeamV2(match.awayTeamName2, match.awayTeamId));
                    boolean isFavoriteHomeTeam = FavoriteHelper.isFavoriteTeamV2(new TeamV2(match.homeTeamName2, match.homeTeamId));
                    // Label is both lower-cased team names run through
                    // TextUtils.popTurkishCharacters and joined with " - ".
                    String GALabel = TextUtils.popTurkishCharacters(match.homeTeamName2.toLowerCase()) +" - "+ TextUtils.popTurkishCharacters(match.awayTeamName2.toLowerCase());
                    // A match followed through either team is not toggled; only a dialog naming
                    // that team appears, the away team when both are followed.
                    if (isFavoriteAwayTeam || isFavoriteHomeTeam) {
                        String favoriteTeamName = isFavoriteAwayTeam ? match.awayTeamName2 : match.homeTeamName2;
                        Utils.showMaterialDialog("Bilgi", favoriteTeamName + " takımını takip ettiğiniz için bu maçı da takip etmektesiniz.");
                        return;
                    }
                    // Reverses the current state; the list is redrawn only when User reports
                    // completion, so the star changes after the update finishes.
                    if (!isFavoriteMatch) {
                        AnalyticsHelper.sendGAEvent("mac", "takip et", GALabel);
                        User.addFavoriteMatch(match, new User.FavoriteCallBack() {
                            @Override
                            public void onCompleted() {
                                notifyAllSectionsDataSetChanged();
                                AnalyticsHelper.trackMatchSubscribed(match);
                            }
                        });
                    } else {
                        AnalyticsHelper.sendGAEvent("mac", "takipten cikar", GALabel);
                        User.removeFavoriteMatch(match, new User.FavoriteCallBack() {
                            @Override
                            public void onCompleted() {
                                notifyAllSectionsDataSetChanged();
                                AnalyticsHelper.trackMatchUnsubscribed(match);
                            }
                        });
                    }
                }
            });

            // Opening detail registers a back stack listener that redraws all sections, so changes
            // made while detail was open show on return.
            matchViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.activity.switchToMatchDetailWithV2Object(match, new FragmentManager.OnBackStackChangedListener() {
                        @Override
                        public void onBackStackChanged() {
                            notifyAllSectionsDataSetChanged();
                        }
                    });
                }
            });
        }
        else{
            ((ItemAdHolder)viewHolder).populate(AdvertEnum.MatchList320x50.getValue());
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, int sectionIndex, int headerType) {
        TournamentV2 tournament = tournaments.get(sectionIndex);
        if(headerType!=AD_HEADER) {
            TournametNameViewHolder headerViewHolder = (TournametNameViewHolder) viewHolder;
            // With hasStaticLogo a fixed live icon is used; otherwise a logo URL ending in
            // countryID and ".jpg" is loaded.
            if(tournament.hasStaticLogo){
                headerViewHolder.setLiveTournamentIcon();
            }
            else {
                headerViewHolder.setTournamentIcon("https://www.scores.example/Logos/countries/30/20/3/" + tournament.countryID + ".jpg");
            }
            headerViewHolder.setTournamentName(tournament.tournamentName);
        }
        else{
            ((HeaderAdHolder) viewHolder).populate(AdvertEnum.MatchList320x50.getValue());
        }
    }

    @Override
    public void onBindFooterViewHolder(SectioningAdapter.FooterViewHolder viewHolder, int sectionIndex, int footerType) {
        FooterAdHolder footerAdHolder = (FooterAdHolder)viewHolder;
        footerAdHolder.populate(AdvertEnum.MatchList300x250.getValue());
    }
}

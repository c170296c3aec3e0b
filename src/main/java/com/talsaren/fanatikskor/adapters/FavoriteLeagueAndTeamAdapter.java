/*
 * Lists favorite teams or favorite leagues, chosen by isFavoriteTeam, as sticky-header sections
 * with one section per FavoriteV2 group, mixes advert rows in, and filters the rows by name.
 * Outside a search, section 0's header is an advert and the last section gets an advert footer.
 * During a search, flagged by isSearched, both adverts are dropped and section 0 shows its own
 * items. Tapping a row goes to the team or league listener. A row's favorite button adds or
 * removes the entry through User and redraws all sections once that completes. The filter switches
 * the favorites reference between the full list and pruned copies built by getFilteredResults.
 */
package com.talsaren.fanatikskor.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.adapters.holders.TournamentHolder;
import com.talsaren.fanatikskor.adapters.holders.TournametNameViewHolder;
import com.talsaren.fanatikskor.adapters.holders.adHolders.sectioningholders.FooterAdHolder;
import com.talsaren.fanatikskor.adapters.holders.adHolders.sectioningholders.HeaderAdHolder;
import com.talsaren.fanatikskor.adapters.holders.adHolders.sectioningholders.ItemAdHolder;
import com.talsaren.fanatikskor.extensions.enums.AdvertEnum;
import com.talsaren.fanatikskor.interfaces.OnItemClickListener;
import com.talsaren.fanatikskor.model.FavoriteV2;
import com.talsaren.fanatikskor.model.TeamV2;
import com.talsaren.fanatikskor.model.TournamentV2;
import com.talsaren.fanatikskor.model.User;
import com.talsaren.fanatikskor.utilities.AnalyticsHelper;
import com.talsaren.fanatikskor.utilities.FavoriteHelper;
import com.talsaren.fanatikskor.utilities.TextUtils;

import java.util.ArrayList;

import org.zakariya.stickyheaders.SectioningAdapter;

public class FavoriteLeagueAndTeamAdapter extends SectioningAdapter implements Filterable {

    /**
     * View-type codes shared by the header and item callbacks; each onCreate method compares only
     * against the NORMAL_ value and treats every other code as an advert.
     */
    private static final int AD_HEADER = 1;
    private static final int NORMAL_HEADER = 0;
    private static final int NORMAL_ITEM = 2;
    private static final int AD_ITEM= 3;

    private ArrayList<FavoriteV2> favorites;
    private boolean isFavoriteTeam;
    private OnItemClickListener<FavoriteV2> listener;
    private OnItemClickListener<TournamentV2> tournamentV2listener;
    private OnItemClickListener<TeamV2> teamV2OnItemClickListener;
    private ArrayList<FavoriteV2> filteredFavorites = new ArrayList<>();
    private ArrayList<FavoriteV2> unfilteredFavorites = new ArrayList<>();
    /**
     * Set only by publishResults; it switches the advert header, the advert footer and the
     * emptiness of section 0.
     */
    private boolean isSearched = false;


    public FavoriteLeagueAndTeamAdapter(ArrayList<FavoriteV2> favorites, boolean isFavoriteTeam, OnItemClickListener<FavoriteV2> listener, OnItemClickListener<TournamentV2> tournamentV2listener, OnItemClickListener<TeamV2> teamV2OnItemClickListener) {
        super();
        this.favorites = favorites;
        this.listener = listener;
        this.isFavoriteTeam = isFavoriteTeam;
        this.tournamentV2listener = tournamentV2listener;
        this.teamV2OnItemClickListener = teamV2OnItemClickListener;
        // Assigns the same list object rather than a copy, so favorites and unfilteredFavorites
        // start out identical.
        unfilteredFavorites = favorites;
    }

    @Override
    public int getNumberOfSections() {
        return favorites.size();
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        // Outside of a search the first section only carries the header ad
        if(sectionIndex == 0 && !isSearched)
            return 0;
        // A group with a null teams or leagues list counts as empty rather than throwing.
        return isFavoriteTeam ? (favorites.get(sectionIndex).teams != null ? favorites.get(sectionIndex).teams.size() : 0) : (favorites.get(sectionIndex).leagues != null ? favorites.get(sectionIndex).leagues.size() : 0);

    }

    @Override
    public boolean doesSectionHaveFooter(int sectionIndex) {
        // Only the last section gets the large advert footer, and only outside a search; with an
        // empty favorites list no section matches.
        return sectionIndex == favorites.size()-1 && !isSearched;
    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        return true;
    }

    @Override
    public int getSectionHeaderUserType(int sectionIndex) {
        // Every section has a header; section 0's is swapped for an advert outside a search, which
        // is why that section reports zero items.
        return sectionIndex == 0 && !isSearched ? AD_HEADER : NORMAL_HEADER;
    }

    @Override
    public int getSectionItemUserType(int sectionIndex, int itemIndex) {
        if(isFavoriteTeam){
            try{
                // Rows flagged isAdItem render as adverts; any exception from a null list or an
                // out-of-range index falls back to a normal row.
                return favorites.get(sectionIndex).teams.get(itemIndex).isAdItem ? AD_ITEM : NORMAL_ITEM;
            }
            catch (Exception ex){
                return NORMAL_ITEM;
            }
        }
        else{
            try {
                return favorites.get(sectionIndex).leagues.get(itemIndex).isAdItem ? AD_ITEM: NORMAL_ITEM;
            }
            catch (Exception e){
                return NORMAL_ITEM;
            }
        }
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemUserType) {
        // Any type other than NORMAL_ITEM gets the small advert layout.
        if(itemUserType == NORMAL_ITEM){
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tournament, parent, false);

            return new TournamentHolder(view);
        }
        else{
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_300_50, parent, false);

            return new ItemAdHolder(view);
        }
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType) {
        // Any header type other than NORMAL_HEADER gets the advert holder.
        if(headerUserType == NORMAL_HEADER){
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_league_header, parent, false);

            return new TournametNameViewHolder(view);
        }
        else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_300_50, parent, false);

            return new HeaderAdHolder(view);
        }

    }

    @Override
    public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerUserType) {
        // Footers exist only as advert slots, so a single holder type serves them all.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_300_250, parent, false);

        return new FooterAdHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemViewHolder(final ItemViewHolder viewHolder, final int sectionIndex, int itemIndex, int itemUserType) {
        final TournamentV2 favoriteTournament;
        final TeamV2 favorite;

        // Exactly one of the two finals is set, depending on the mode; the click listeners below
        // capture whichever one applies.
        if(isFavoriteTeam){
            favorite = favorites.get(sectionIndex).teams.get(itemIndex);
            favoriteTournament = null;
        }
        else {
            favoriteTournament = favorites.get(sectionIndex).leagues.get(itemIndex);
            favorite = null;
        }

        switch (itemUserType){
            case NORMAL_ITEM:
                final TournamentHolder holder = (TournamentHolder) viewHolder;

                if(isFavoriteTeam) {

                    holder.populate(favorite, true, null);
                }
                else {
                    holder.populate(null, false, favoriteTournament);
                }

                holder.onFavoriteButtonClicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFavoriteTeam) {
                            // A team with no name is ignored, since the name is lowercased for the
                            // analytics label and a null name would throw there.
                            if(favorite.teamName == null)
                                return;

                            // The analytics event is sent before the asynchronous add or remove,
                            // so it is recorded even if that call never completes.
                            if (!FavoriteHelper.isFavoriteTeamV2(favorite)) {
                                AnalyticsHelper
                                        .sendGAEvent("takim", "takip et",
                                                TextUtils.popTurkishCharacters(favorite.teamName.toLowerCase()));

                                User.addFavoriteTeam(favorite, new User.FavoriteCallBack() {
                                    @Override
                                    public void onCompleted() {
                                        // All sections are redrawn because the same team can
                                        // appear in more than one section and each copy's button
                                        // state must update.
                                        notifyAllSectionsDataSetChanged();
                                    }
                                });
                            } else {
                                AnalyticsHelper
                                        .sendGAEvent("takim", "takipten cikar",
                                                TextUtils.popTurkishCharacters(favorite.teamName.toLowerCase()));

                                User.removeFavoriteTeam(favorite, new User.FavoriteCallBack() {
                                    @Override
                                    public void onCompleted() {
                                        notifyAllSectionsDataSetChanged();
                                    }
                                });
                            }
                        } else {
                            // A league with no name is ignored too, for the same reason.
                            if(favoriteTournament.tournamentName == null)
                                return;

                            // Mirrors the team branch, but with the league favorite check, the
                            // league analytics category and the V2 league add and remove calls.
                            if (!FavoriteHelper.isFavoriteLeague(favoriteTournament)) {
                                AnalyticsHelper
                                        .sendGAEvent("lig", "takip et",
                                                TextUtils.popTurkishCharacters(favoriteTournament.tournamentName.toLowerCase()));

                                User.addFavoriteLeagueV2(favoriteTournament, new User.FavoriteCallBack() {
                                    @Override
                                    public void onCompleted() {
                                        notifyAllSectionsDataSetChanged();
                                    }
                                });
                            } else {
                                AnalyticsHelper
                                        .sendGAEvent("lig", "takipten cikar",
                                                TextUtils.popTurkishCharacters(favoriteTournament.tournamentName.toLowerCase()));

                                User.removeFavoriteLeagueV2(favoriteTournament, new User.FavoriteCallBack() {
                                    @Override
                                    public void onCompleted() {
                                        notifyAllSectionsDataSetChanged();
                                    }
                                });
                            }

                        }
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                         // The mode set in the constructor decides which listener gets the tap;
                         // the general FavoriteV2 listener is not used here.
                         if(!isFavoriteTeam) {
                            tournamentV2listener.onItemClicked(favoriteTournament);
                        }
                        else
                        {
                            teamV2OnItemClickListener.onItemClicked(favorite);
                         }
                    }
                });
                break;
            default:
                // Advert rows get the small league-detail advert unit regardless of which entry
                // carries the flag.
                ItemAdHolder itemAdHolder = (ItemAdHolder)viewHolder;
                itemAdHolder.populate(AdvertEnum.LeagueDetail320x50.getValue());
                break;

        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerUserType) {
        if(headerUserType == NORMAL_HEADER) {
            FavoriteV2 favorite = favorites.get(sectionIndex);
            TournametNameViewHolder holder = (TournametNameViewHolder) viewHolder;

            // Groups marked isFollowing show the local favorite drawable; any other group loads a
            // remote image whose address is built from the group's Id.
            if(favorite.isFollowing) {

                holder.setTournamentIcon(R.drawable.fav_selected);
            }
            else {
                holder.setTournamentIcon("https://www.scores.example/Logos/countries/30/20/3/" + favorite.Id + ".jpg");
            }
            holder.setTournamentName(favorite.Name);
        }
        else
        {
            HeaderAdHolder headerAdHolder = (HeaderAdHolder) viewHolder;
            headerAdHolder.populate(AdvertEnum.LeagueDetail320x50.getValue());
        }

    }

    @Override
    public void onBindFooterViewHolder(FooterViewHolder viewHolder, int sectionIndex, int footerUserType) {
        FooterAdHolder holder = (FooterAdHolder)viewHolder;
        // Every footer shows the large league-detail advert unit.
        holder.populate(AdvertEnum.LeagueDetail300x250.getValue());
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // favorites points at the filtered list during a search and back at the live list
                // (FavoriteHelper's, which follows change) when the query is empty; neither is
                // cleared or refilled. isSearched is updated before notifyAllSectionsDataSetChanged
                // rebuilds the sections.
                if(charSequence.toString().isEmpty())
                {
                    isSearched = false;
                    favorites = unfilteredFavorites;
                }

                else{
                    isSearched = true;
                    // The worker-thread result is used as is, and a null value becomes an empty
                    // list so the section count stays valid.
                    filteredFavorites = (ArrayList<FavoriteV2>) filterResults.values;
                    if(filteredFavorites == null)
                        filteredFavorites = new ArrayList<>();
                    favorites = filteredFavorites;
                }
                notifyAllSectionsDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                ArrayList<FavoriteV2> filteredResult;
                if(charSequence.length() == 0){
                    // An empty query passes the live list itself.
                    filteredResult = unfilteredFavorites;
                }
                else{
                    // The query is lowercased once here, so getFilteredResults compares it
                    // directly against the lowercased names.
                    filteredResult = getFilteredResults(charSequence.toString().toLowerCase());
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredResult;
                return filterResults;
            }

        };
    }

    /**
     * Builds pruned copies of the groups without touching the originals. For example, with teams
     * "Alpha FC" and "Beta" and the query "fc", the group is copied with only "Alpha FC". In team
     * mode the copy's leagues list stays empty, and in league mode its teams list does.
     */
    private ArrayList<FavoriteV2> getFilteredResults(String constraint){
        ArrayList<FavoriteV2> results = new ArrayList<>();
        for (FavoriteV2 favorite : unfilteredFavorites){
            FavoriteV2 filteredFavorite = new FavoriteV2();
            filteredFavorite.teams = new ArrayList<>();
            filteredFavorite.leagues = new ArrayList<>();


            if(isFavoriteTeam) {
                for (TeamV2 teamV2 : favorite.teams) {
                    if (teamV2.teamName != null && teamV2.teamName.toLowerCase().contains(constraint)) {
                        // Name, Id and isFollowing are copied only on the first match, so a group
                        // with no match keeps a null Name.
                        if (filteredFavorite.Name == null) {
                            filteredFavorite.Name = favorite.Name;
                            filteredFavorite.Id = favorite.Id;
                            filteredFavorite.isFollowing = favorite.isFollowing;
                        }
                        filteredFavorite.teams.add(teamV2);
                    }
                }
            }
            else {
                for (TournamentV2 tournamentV2 : favorite.leagues) {
                    if (tournamentV2.tournamentName != null && tournamentV2.tournamentName.toLowerCase().contains(constraint)) {
                        // Same first-match copy of the group's identity as in the team branch,
                        // here triggered by a matching league name.
                        if (filteredFavorite.Name == null) {
                            filteredFavorite.Name = favorite.Name;
                            filteredFavorite.Id = favorite.Id;
                            filteredFavorite.isFollowing = favorite.isFollowing;
                        }
                        filteredFavorite.leagues.add(tournamentV2);
                    }
                }
            }
            // Groups with no matching entry are dropped, so during a search section 0 is simply
            // the first group that matched.
            if(filteredFavorite.teams.size() > 0 || filteredFavorite.leagues.size() > 0){
                results.add(filteredFavorite);
            }
        }
        return results;
    }


}

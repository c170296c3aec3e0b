/*
 * Shows tournaments grouped by country in a sectioned list with sticky headers and advert slots,
 * and filters them by tournament name. Outside a search, section 0 shows only an ad header with no
 * rows, and the last section gets a 300x250 ad footer; during a search neither ad appears.
 * allLeagues is the list on screen and is rebuilt in place by the filter from unFilteredLeagues, a
 * separate list of the sections taken in the constructor. Each row's favourite button adds or
 * removes the tournament as a favourite league and redraws the list when that completes. A tap on
 * the row goes to the click listener.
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
import com.talsaren.fanatikskor.extensions.enums.AdvertEnum;
import com.talsaren.fanatikskor.interfaces.OnItemClickListener;
import com.talsaren.fanatikskor.model.FavoriteV2;
import com.talsaren.fanatikskor.model.TournamentV2;
import com.talsaren.fanatikskor.model.User;
import com.talsaren.fanatikskor.service.response.TournamentsResponseV2;
import com.talsaren.fanatikskor.utilities.FavoriteHelper;
import com.talsaren.fanatikskor.utilities.Utils;

import java.util.ArrayList;

import org.zakariya.stickyheaders.SectioningAdapter;

public class AllLeaguesAdapter extends SectioningAdapter implements Filterable {

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        return true;
    }

    @Override
    public boolean doesSectionHaveFooter(int sectionIndex) {
        // Only the last section has a footer, and only when no search is active; with 10 sections,
        // index 9 gets it.
        return (sectionIndex == allLeagues.tournamentListResults.size() - 1 && !isSearched);
    }

    @Override
    public int getNumberOfSections() {
        return allLeagues.tournamentListResults.size();
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {

        // Outside a search, section 0 has no rows and shows only its ad header.
        if (sectionIndex == 0 && !isSearched)
            return 0;
        else {
            if (allLeagues != null && allLeagues.tournamentListResults != null && allLeagues.tournamentListResults.get(sectionIndex).tournamentV2s != null)
                return allLeagues.tournamentListResults.get(sectionIndex).tournamentV2s.size();
            return 0;
        }
    }

    @Override
    public int getSectionHeaderUserType(int headerIndex) {
        // During a search, section 0 is an ordinary country section with a normal header.
        return headerIndex == 0 && !isSearched ? AD_HEADER : NORMAL_HEADER;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemUserType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_tournament, parent, false);
        return new TournamentHolder(view);
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType) {

        // Any type other than NORMAL_HEADER gets the 320x50 ad header.
        if (headerUserType == NORMAL_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_league_header, parent, false);
            return new TournametNameViewHolder(view);
        } else {
            return new HeaderAdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_300_50, parent, false));
        }

    }

    @Override
    public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerUserType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_300_250, parent, false);
        return new FooterAdHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemViewHolder(ItemViewHolder viewHolder, final int sectionIndex, final int itemIndex, int itemType) {
        TournamentHolder holder = (TournamentHolder) viewHolder;
        // The tournament is captured as final so both click listeners act on the tournament bound
        // to this row.
        final TournamentV2 tournament = allLeagues.tournamentListResults.get(sectionIndex).tournamentV2s.get(itemIndex);
        // Passes the priority-settings flag and the selection list on to the holder.
        holder.populateWithSelection(tournament, isCameFromPrioritySettings, selectedTournaments);
        holder.btnFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FavoriteV2 fav = new FavoriteV2();
                fav.Name = tournament.tournamentName;
                fav.Id = tournament.tournamentID;

                // Toggles the favourite: adds the league when it is not a favourite, otherwise
                // removes it, and redraws the whole list once either change completes.
                if (!FavoriteHelper.isFavoriteLeague(tournament))
                    User.addFavoriteLeagueV2(tournament, new User.FavoriteCallBack() {
                        @Override
                        public void onCompleted() {
                            notifyDataSetChanged();
                        }
                    });
                else
                    User.removeFavoriteLeagueV2(tournament, new User.FavoriteCallBack() {
                        @Override
                        public void onCompleted() {
                            notifyDataSetChanged();
                        }
                    });
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bound tournament itself to the listener given to the constructor.
                listener.onItemClicked(tournament);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindHeaderViewHolder(final HeaderViewHolder viewHolder, final int sectionIndex, int headerType) {

        if (headerType == NORMAL_HEADER) {
            final TournamentsResponseV2.TournamentListResult result = allLeagues.tournamentListResults.get(sectionIndex);
            TournametNameViewHolder holder = (TournametNameViewHolder) viewHolder;
            // The header image is looked up by country id, and the title is the country name.
            holder.setTournamentIcon("https://www.sports-logos.example/Logos/countries/30/20/3/" + result.countryId + ".jpg");
            holder.setTournamentName(result.countryName);
        } else {
            HeaderAdHolder holder = (HeaderAdHolder) viewHolder;
            holder.populate(AdvertEnum.LeagueDetail320x50.getValue());
        }

    }

    @Override
    public void onBindFooterViewHolder(final FooterViewHolder viewHolder, final int sectionIndex, int footerType) {
        FooterAdHolder holder = (FooterAdHolder) viewHolder;
        // The footer is always the 300x250 ad.
        holder.populate(AdvertEnum.LeagueDetail300x250.getValue());
    }

    /**
     * The user types that getSectionHeaderUserType returns and onCreateHeaderViewHolder and
     * onBindHeaderViewHolder switch on.
     */
    private static final int NORMAL_HEADER = 0;
    private static final int AD_HEADER = 1;


    /**
     * True while a non-empty query is shown; it decides whether section 0 is an ad and whether the
     * footer appears.
     */
    private boolean isSearched = false;
    /**
     * The caller's response object; filtering clears and refills its list in place.
     */
    private TournamentsResponseV2 allLeagues;
    /**
     * Sections as first given; used to restore the full list and as the source for every search.
     */
    private TournamentsResponseV2 unFilteredLeagues;
    private TournamentsResponseV2 filteredLeagues;
    private OnItemClickListener<TournamentV2> listener;

    private boolean isCameFromPrioritySettings;
    /**
     * Used only in the priority-settings mode; the three-argument constructor replaces it with the
     * caller's list when one is given.
     */
    public ArrayList<TournamentV2> selectedTournaments = new ArrayList<>();

    public AllLeaguesAdapter(TournamentsResponseV2 tournamentsResponse, OnItemClickListener<TournamentV2> listener) {
        this.allLeagues = tournamentsResponse;
        this.listener = listener;
        this.unFilteredLeagues = new TournamentsResponseV2();
        this.unFilteredLeagues.tournamentListResults = new ArrayList<>();
        // The separate list keeps the source intact when publishResults clears allLeagues' list.
        this.unFilteredLeagues.tournamentListResults.addAll(tournamentsResponse.tournamentListResults);
    }

    public AllLeaguesAdapter(TournamentsResponseV2 tournamentsResponse, ArrayList<TournamentV2> selectedTournaments, OnItemClickListener<TournamentV2> listener) {
        this.allLeagues = tournamentsResponse;
        this.listener = listener;
        // Only this constructor turns on the priority-settings mode; a null selection keeps the
        // empty list.
        isCameFromPrioritySettings = true;
        if (selectedTournaments != null)
            this.selectedTournaments = selectedTournaments;

        this.unFilteredLeagues = new TournamentsResponseV2();
        this.unFilteredLeagues.tournamentListResults = new ArrayList<>();
        this.unFilteredLeagues.tournamentListResults.addAll(tournamentsResponse.tournamentListResults);
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                final ArrayList<TournamentsResponseV2.TournamentListResult> results;
                // An empty query returns the saved full section list unchanged.
                if (constraint.length() == 0) {

                    results = unFilteredLeagues.tournamentListResults;
                } else {
                    // Filter runs performFiltering on a worker thread and publishResults on the
                    // main thread.
                    results = getFilteredResults(constraint.toString().toLowerCase());
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The list is cleared and refilled rather than replaced, so allLeagues keeps the
                // same list object.
                allLeagues.tournamentListResults.clear();
                if (constraint.toString().isEmpty()) {
                    isSearched = false;
                    // An empty query brings back every section, with section 0 again as the ad
                    // header.
                    allLeagues.tournamentListResults.addAll(unFilteredLeagues.tournamentListResults);
                } else {
                    isSearched = true;
                    filteredLeagues = new TournamentsResponseV2();
                    filteredLeagues.tournamentListResults = (ArrayList<TournamentsResponseV2.TournamentListResult>) results.values;
                    // A null result is treated as no matches, so the list shows zero sections.
                    if (filteredLeagues.tournamentListResults == null)
                        filteredLeagues.tournamentListResults = new ArrayList<>();
                    allLeagues.tournamentListResults.addAll(filteredLeagues.tournamentListResults);

                }

                // Redraws every section, since section count, header types and the footer can all
                // change.
                notifyAllSectionsDataSetChanged();
            }
        };
    }


    /**
     * Builds a new section per country that holds only the matching tournaments. For example, the
     * query "lig" against a country with "Süper Lig" and "Kupa" gives a section with just "Süper
     * Lig". Both sides are lower-cased and passed through withoutDiacritics before the contains
     * test.
     */
    private ArrayList<TournamentsResponseV2.TournamentListResult> getFilteredResults(String constraint) {
        ArrayList<TournamentsResponseV2.TournamentListResult> result = new ArrayList<>();
        int i = 0;
        for (TournamentsResponseV2.TournamentListResult tournamentListResult : unFilteredLeagues.tournamentListResults) {
            // i counts from 1, so i == 1 is the first section.
            i++;
            TournamentsResponseV2.TournamentListResult tempTournamentList = new TournamentsResponseV2.TournamentListResult();
            tempTournamentList.tournamentV2s = new ArrayList<>();

            // The first section is the ad header and is skipped, and so is a section with no list
            if (i != 1 && tournamentListResult.tournamentV2s != null) {
                for (TournamentV2 tournament : tournamentListResult.tournamentV2s) {
                    if (tournament.tournamentName != null && Utils.withoutDiacritics(tournament.tournamentName.toLowerCase()).contains(Utils.withoutDiacritics(constraint.toLowerCase()))) {
                        // Country name and id are filled in on a match; a country with no matches
                        // is left out of the result.
                        tempTournamentList.countryName = tournamentListResult.countryName;
                        tempTournamentList.countryId = tournamentListResult.countryId;
                        tempTournamentList.tournamentV2s.add(tournament);
                    }
                }

                if (tempTournamentList.tournamentV2s.size() > 0)
                    result.add(tempTournamentList);
            }
        }
        // No match in any section gives an empty list, shown as zero sections.
        return result;
    }
}

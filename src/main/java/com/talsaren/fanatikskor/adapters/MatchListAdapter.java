/*
 * Feeds a sticky-header RecyclerView list of matches split into sections, backed either by a list
 * of TournamentV2 (when that list is non-empty) or by a list of GroupedFixture. Each
 * SectioningAdapter callback repeats the same emptiness test on tournamentsV2 to pick the backing
 * list. It then maps each section to a header, each entry to a match row or an ad row, and gives
 * only the last section an ad footer. The integer user types returned by the get*UserType methods
 * are read back by the onCreate*ViewHolder methods, which pick the layout, and by the onBind
 * methods, which cast the holder. The Filter narrows the grouped-fixture list by code, team name
 * or date, always scanning the copy unGroupedFixtures taken at construction.
 */
package com.talsaren.fanatikskor.adapters;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.holders.FixtureHeaderViewHolder;
import com.talsaren.fanatikskor.adapters.holders.MatchViewHolder;
import com.talsaren.fanatikskor.adapters.holders.TournametNameViewHolder;
import com.talsaren.fanatikskor.adapters.holders.adHolders.sectioningholders.FooterAdHolder;
import com.talsaren.fanatikskor.adapters.holders.adHolders.sectioningholders.HeaderAdHolder;
import com.talsaren.fanatikskor.adapters.holders.adHolders.sectioningholders.ItemAdHolder;
import com.talsaren.fanatikskor.extensions.enums.AdvertEnum;
import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.talsaren.fanatikskor.model.GroupedFixture;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.model.TeamV2;
import com.talsaren.fanatikskor.model.Tournament;
import com.talsaren.fanatikskor.model.TournamentV2;
import com.talsaren.fanatikskor.model.User;
import com.talsaren.fanatikskor.service.response.GroupedFixtureResponseV2;
import com.talsaren.fanatikskor.utilities.AnalyticsHelper;
import com.talsaren.fanatikskor.utilities.FavoriteHelper;
import com.talsaren.fanatikskor.utilities.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.zakariya.stickyheaders.SectioningAdapter;

public class MatchListAdapter extends SectioningAdapter implements Filterable {

    public ArrayList<Tournament> tournaments = new ArrayList<>();
    private ArrayList<TournamentV2> filteredTournaments = new ArrayList<>();
    private ArrayList<TournamentV2> unFilteredTournaments = new ArrayList<>();

    /**
     * Picks the layout for normal headers: true gives the fixture header and false the league-name
     * header; the team constructor always sets it true.
     */
    private boolean isTournamentFixtureMatches;
    private ArrayList<TournamentV2> tournamentsV2 = new ArrayList<>();
    /**
     * Current grouped-fixture sections; the filter swaps this reference for its result list rather
     * than editing the list in place, so the list passed to the constructor keeps its contents.
     */
    private ArrayList<GroupedFixture> groupedFixtures = new ArrayList<>();
    /**
     * Element copy of the constructor's groups, so the filter can restore and rescan the full set
     * after groupedFixtures has been replaced.
     */
    private ArrayList<GroupedFixture> unGroupedFixtures = new ArrayList<>();
    private ArrayList<GroupedFixture> filteredgroupedFixtures = new ArrayList<>();
    private SportType sportType;

    /**
     * User-type codes shared by the get*UserType methods and the onCreate/onBind methods; each
     * value maps to one holder class below.
     */
    private final int NORMAL_HEADER = 0;
    public final int AD_HEADER = 1;
    private final int NORMAL_ITEM = 2;
    public final int AD_ITEM = 3;
    public final int AD_FOOTER = 4;

    /**
     * Set only by the TournamentV2 constructor; when non-null, its teamSport replaces sportType
     * for match-detail navigation.
     */
    private TeamV2 team;

    /**
     * Keeps the given list by reference as groupedFixtures and copies its groups into
     * unGroupedFixtures; tournamentsV2 stays empty, so every section method reads groupedFixtures.
     */
    public MatchListAdapter(ArrayList<GroupedFixture> groupedFixtures, boolean isTournamentFixtureMatches, SportType sportType) {
        this.groupedFixtures = groupedFixtures;
        unGroupedFixtures.addAll(groupedFixtures);
        this.isTournamentFixtureMatches = isTournamentFixtureMatches;
        this.sportType = sportType;
    }

    public MatchListAdapter(GroupedFixtureResponseV2 groupedFixtureResponseV2, boolean isTournamentFixtureMatches, SportType sportType) {
    }

    /**
     * Team fixtures in tournament mode: the list is held by reference, and normal headers use the
     * fixture layout. An empty list falls back to groupedFixtures, which is empty here, giving
     * zero sections.
     */
    public MatchListAdapter(ArrayList<TournamentV2> tournamentV2s, TeamV2 team) {
        this.tournamentsV2 = tournamentV2s;
        unFilteredTournaments = new ArrayList<>();
        unFilteredTournaments.addAll(tournamentsV2);
        this.isTournamentFixtureMatches = true;
        this.team = team;
    }

    @Override
    public int getNumberOfSections() {
        // A non-empty tournamentsV2 wins; every section method uses this same test, so the two
        // lists are never mixed within one pass.
        if (tournamentsV2 != null && tournamentsV2.size() > 0) {
            return tournamentsV2.size();
        } else {
            return groupedFixtures.size();
        }
    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        return true;
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        // The count includes ad entries, because ad rows are MatchV2 objects stored inside the
        // same matches list.
        if (tournamentsV2 != null && tournamentsV2.size() > 0) {
            return tournamentsV2.get(sectionIndex).matches.size();
        } else {
            return groupedFixtures.get(sectionIndex).matches.size();
        }
    }

    @Override
    public boolean doesSectionHaveFooter(int sectionIndex) {

        // Only the last section gets a footer, so a single 300x250 ad closes the list; with zero
        // sections the index size-1 is -1 and no footer is requested.
        if (tournamentsV2 != null && tournamentsV2.size() > 0) {

            if (sectionIndex == tournamentsV2.size() - 1) {

                return true;

            } else {

                return false;
            }

        } else {
            if (sectionIndex == groupedFixtures.size() - 1) {

                return true;

            } else {

                return false;
            }
        }
    }

    @Override
    public int getSectionHeaderUserType(int i) {

        // An ad header is possible only for section 0 in tournament mode, when that tournament is
        // flagged isAdHeader; a flagged tournament at index 2 still gets a normal header.
        if (tournamentsV2 != null && tournamentsV2.size() > 0) {

            if (i == 0 && tournamentsV2.get(i).isAdHeader) {
                return AD_HEADER;
            } else {
                return NORMAL_HEADER;
            }

        } else {

            return NORMAL_HEADER;
        }
    }

    @Override
    public int getSectionItemUserType(int sectionIndex, int itemIndex) {

        if (tournamentsV2 != null && tournamentsV2.size() > 0) {

            // The flag on the match itself decides the row type, so ads can sit at any position
            // inside a section.
            if (tournamentsV2.get(sectionIndex).matches.get(itemIndex).isAdItem) {

                return AD_ITEM;

            } else {

                return NORMAL_ITEM;
            }

        } else {

            if (groupedFixtures.get(sectionIndex).matches.get(itemIndex).isAdItem) {

                return AD_ITEM;

            } else {

                return NORMAL_ITEM;
            }

        }
    }

    @Override
    public int getSectionFooterUserType(int sectionIndex) {
        // Every footer is an ad; doesSectionHaveFooter limits footers to the last section.
        return AD_FOOTER;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {

        // Any type other than NORMAL_ITEM gets the small banner layout, so AD_ITEM is served by
        // the else branch.
        if (itemType == NORMAL_ITEM) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_match, parent, false);
            return new MatchViewHolder(view);

        } else {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_300_50, parent, false);
            return new ItemAdHolder(view);
        }
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {

        if (headerType == NORMAL_HEADER) {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            // The normal header holder depends only on this mode flag and not on which list backs
            // the adapter; onBindHeaderViewHolder casts using the same flag, so the two must stay
            // in step.
            if (!isTournamentFixtureMatches) {

                View view = inflater.inflate(R.layout.row_league_header, parent, false);
                return new TournametNameViewHolder(view);

            } else {

                View view = inflater.inflate(R.layout.row_fixture_header, parent, false);
                return new FixtureHeaderViewHolder(view);
            }
        } else {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_300_50, parent, false);
            return new HeaderAdHolder(view);
        }
    }

    @Override
    public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerType) {

        // footerType is not read, because getSectionFooterUserType returns a single value.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_300_250, parent, false);
        return new FooterAdHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemType) {

        MatchV2 matchV2;

        // Same list choice as the section counts, so the indices SectioningAdapter passes line up
        // with the list being read.
        if (tournamentsV2 != null && tournamentsV2.size() > 0) {

            matchV2 = tournamentsV2.get(sectionIndex).matches.get(itemIndex);

        } else {

            matchV2 = groupedFixtures.get(sectionIndex).matches.get(itemIndex);
        }

        if (itemType == NORMAL_ITEM) {

            MatchViewHolder holder = (MatchViewHolder) viewHolder;
            holder.setMinute(matchV2);
            // The bet-id flag is true whenever the match carries a code in c.
            holder.setBetId(!(matchV2.c == null), matchV2);

            holder.setScore(matchV2);

            holder.setFavStatus(matchV2);

            holder.setRedCardCount(matchV2);

            holder.setMinuteandScoreColors(matchV2);

            holder.setTeamNames(matchV2.homeTeamName, matchV2.awayTeamName);

            // The final copy lets the anonymous listeners capture the match bound at this
            // position.
            final MatchV2 matchV2finalforfav = matchV2;

            holder.onFavoriteButtonClicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    boolean isFav = FavoriteHelper.isFavoriteMatch(matchV2finalforfav);
                    boolean isFavAwayTeam = FavoriteHelper.isFavoriteTeamV2(new TeamV2(matchV2finalforfav.awayTeamName, matchV2finalforfav.awayTeamId));
                    boolean isFavHomeTeam = FavoriteHelper.isFavoriteTeamV2(new TeamV2(matchV2finalforfav.homeTeamName, matchV2finalforfav.homeTeamId));

                    // Following either team already covers the match, so the button only shows an
                    // info dialog naming a followed team (the away team when both are) and changes
                    // nothing.
                    if (isFavAwayTeam || isFavHomeTeam) {

                        Utils.showMaterialDialog("Bilgi", (isFavAwayTeam ? matchV2finalforfav.awayTeamName : matchV2finalforfav.homeTeamName) + " takımını takip ettiğiniz için bu maçı da takip etmektesiniz.");

                    } else {

                        if (!isFav) {

                            // Add and remove complete asynchronously; the list is redrawn only in
                            // the completion callback, so the favorite state shown matches the
                            // stored one.
                            User.addFavoriteMatch(matchV2finalforfav, new User.FavoriteCallBack() {
                                @Override
                                public void onCompleted() {

                                    notifyAllSectionsDataSetChanged();
                                    AnalyticsHelper.trackMatchSubscribed(matchV2finalforfav);
                                }
                            });

                        } else {

                            User.removeFavoriteMatch(matchV2finalforfav, new User.FavoriteCallBack() {
                                @Override
                                public void onCompleted() {

                                    notifyAllSectionsDataSetChanged();
                                    AnalyticsHelper.trackMatchUnsubscribed(matchV2finalforfav);
                                }
                            });
                        }
                    }
                }
            });

            final MatchV2 finalMatchV2 = matchV2;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Team-mode lists take the sport from the team; other lists use the sportType
                    // given at construction.
                    if (team != null) {
                        MainActivity.activity.switchToMatchDetailWithSportType(finalMatchV2, team.teamSport, new FragmentManager.OnBackStackChangedListener() {
                            @Override
                            public void onBackStackChanged() {
                                // Redraws every section when the back stack changes, such as on
                                // returning from the detail screen.
                                notifyAllSectionsDataSetChanged();
                            }
                        });
                    } else {
                        MainActivity.activity.switchToMatchDetailWithSportType(finalMatchV2, sportType, new FragmentManager.OnBackStackChangedListener() {
                            @Override
                            public void onBackStackChanged() {
                                notifyAllSectionsDataSetChanged();
                            }
                        });
                    }
                }
            });

        } else {
            ItemAdHolder holder = (ItemAdHolder) viewHolder;
            // Ad items ignore the match data and only load the 320x50 match-list unit.
            holder.populate(AdvertEnum.MatchList320x50.getValue());
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerType) {

        if (tournamentsV2 != null && tournamentsV2.size() > 0) {

            TournamentV2 tournamentV2 = tournamentsV2.get(sectionIndex);

            // In tournament mode a non-ad header is either the league-name row, showing a static
            // live icon or a country image keyed by countryID, or the fixture header filled from
            // the whole tournament.
            if (headerType != AD_HEADER) {

                if (!isTournamentFixtureMatches) {
                    TournametNameViewHolder holder = (TournametNameViewHolder) viewHolder;

                    if (tournamentV2.hasStaticLogo) {
                        holder.setLiveTournamentIcon();
                    } else {
                        holder.setTournamentIcon("https://www.logos.example/Logos/countries/30/20/3/" + tournamentV2.countryID + ".jpg");
                    }

                    holder.setTournamentName(tournamentV2.tournamentName);

                } else {
                    FixtureHeaderViewHolder holder = (FixtureHeaderViewHolder) viewHolder;
                    holder.populate(tournamentV2, isTournamentFixtureMatches);
                }

            } else {

                HeaderAdHolder holder = (HeaderAdHolder) viewHolder;
                holder.populate(AdvertEnum.MatchList320x50.getValue());
            }
        } else {

            GroupedFixture groupedFixture = groupedFixtures.get(sectionIndex);

            if (headerType != AD_HEADER) {

                // Grouped-fixture headers use the same mode flag to choose between
                // populateForGroupedFixture and the round text alone.
                if (isTournamentFixtureMatches) {
                    FixtureHeaderViewHolder holder = (FixtureHeaderViewHolder) viewHolder;
                    holder.populateForGroupedFixture(groupedFixture, isTournamentFixtureMatches);
                } else {
                    // The league-name header carries the group's round label.
                    TournametNameViewHolder holder = (TournametNameViewHolder) viewHolder;
                    holder.setTournamentName(groupedFixture.round);
                }

            } else {

                HeaderAdHolder holder = (HeaderAdHolder) viewHolder;
                holder.populate(AdvertEnum.MatchList320x50.getValue());
            }
        }
    }

    @Override
    public void onBindFooterViewHolder(FooterViewHolder viewHolder, int sectionIndex, int footerType) {
        // The cast holds because onCreateFooterViewHolder makes no other footer holder.
        FooterAdHolder holder = (FooterAdHolder) viewHolder;
        holder.populate(AdvertEnum.MatchList300x250.getValue());
    }

    @Override
    public Filter getFilter() {

        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<GroupedFixture> filteredResults = null;
                // An empty constraint returns the current list unchanged; publishResults then
                // restores the full snapshot instead of using it.
                if (constraint.length() == 0) {
                    filteredResults = groupedFixtures;
                } else {
                    // Lower-casing matches the lower-cased team names below; codes are compared
                    // ignoring case anyway.
                    filteredResults = getFilteredResults(constraint.toString().toLowerCase());
                }
                results.values = filteredResults;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (constraint.toString().isEmpty()) {

                    // Restores the snapshot reference, so the next filter again starts from every
                    // group.
                    groupedFixtures = unGroupedFixtures;

                } else {

                    // A non-empty constraint replaces groupedFixtures with the result, while
                    // unGroupedFixtures keeps the full list that every filter runs over.
                    groupedFixtures = (ArrayList<GroupedFixture>) results.values;

                    if (filteredgroupedFixtures == null) {
                        filteredgroupedFixtures = new ArrayList<>();
                    }
                }
                // Full refresh, since the section count and every section size may change.
                notifyAllSectionsDataSetChanged();
            }
        };
    }

    /**
     * Builds new groups from unGroupedFixtures, each carrying the source round and only the
     * matches whose code equals the constraint (ignoring case) or whose home or away name contains
     * it; groups left empty are dropped. With the constraint "spor", a group of three matches
     * where one team name contains that text yields a copy holding just that match.
     */
    private ArrayList<GroupedFixture> getFilteredResults(String constraint) {

        ArrayList<GroupedFixture> filteredFixtures = new ArrayList<>();

        for (GroupedFixture groupedFixture : unGroupedFixtures) {

            GroupedFixture filteredFixture = new GroupedFixture();
            filteredFixture.round = groupedFixture.round;
            filteredFixture.matches = new ArrayList<>();

            for (MatchV2 match : groupedFixture.matches) {

                if (match != null && match.c != null && match.c.equalsIgnoreCase(constraint)) {

                    filteredFixture.matches.add(match);
                } else if (match.awayTeamName != null && (match.awayTeamName.toLowerCase(Locale.getDefault()).contains(constraint))
                        || (match.homeTeamName != null && match.homeTeamName.toLowerCase(Locale.getDefault()).contains(constraint))) {

                    filteredFixture.matches.add(match);
                }
            }

            if (filteredFixture.matches.size() > 0) {

                filteredFixtures.add(filteredFixture);
            }

            // Reads the first match after a leading ad item, which has no date, so every group
            // must hold at least one match.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(groupedFixture.matches.get(groupedFixture.matches.get(0).isAdItem ? 1 : 0).sd);

            // Calendar months are zero-based, hence the +1; neither part is zero-padded, so 5
            // March gives "5.3", which the constraints "5.3", "5" and "." all match through
            // contains.
            String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            String date = day + "." + month;

            // A matching date keeps the whole group in place of the part matched by name or code.
            if (date.contains(constraint)) {

                // The partial copy, if it was added, is replaced by the original group with all
                // its matches and ads, so the group is listed only once.
                filteredFixtures.remove(filteredFixture);
                filteredFixtures.add(groupedFixture);
            }
        }

        return filteredFixtures;
    }
}

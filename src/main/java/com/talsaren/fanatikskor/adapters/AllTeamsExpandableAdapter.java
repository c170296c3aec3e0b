/*
 * Shows teams grouped by tournament in an expandable list, where a row can toggle its team as a
 * favorite or open it, and filters the groups by team name. The constructor keeps the list it is
 * given as tournaments, which is the same object passed to the base adapter, and stores a separate
 * copy in unFilteredTournaments as the full data set. performFiltering builds pruned copies of the
 * groups from that full set. publishResults then empties tournaments and refills it, from either
 * the full set or those copies, before the view is refreshed.
 */
package com.talsaren.fanatikskor.adapters;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.holders.AllTeamsHeaderViewHolder;
import com.talsaren.fanatikskor.adapters.holders.AllTeamsViewHolder;
import com.talsaren.fanatikskor.adapters.holders.TeamsTournament;
import com.talsaren.fanatikskor.model.FavoriteV2;
import com.talsaren.fanatikskor.model.TeamV2;
import com.talsaren.fanatikskor.model.User;
import com.talsaren.fanatikskor.service.response.AllTeamsResponseV2;
import com.talsaren.fanatikskor.utilities.FavoriteHelper;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllTeamsExpandableAdapter extends ExpandableRecyclerViewAdapter<AllTeamsHeaderViewHolder, AllTeamsViewHolder> implements Filterable {

    private List<TeamsTournament> tournaments = new ArrayList<>();
    private List<TeamsTournament> filteredTournaments = new ArrayList<>();
    private List<TeamsTournament> unFilteredTournaments = new ArrayList<>();

    public AllTeamsExpandableAdapter(List<? extends TeamsTournament> groups) {
        super(groups);
        // The unchecked cast keeps a reference to the caller's list, not a copy, so the filter's
        // edits to tournaments change that same list.
        this.tournaments = (List<TeamsTournament>)groups;
        unFilteredTournaments = new ArrayList<>();
        // Snapshot of the groups at construction time; every search runs against it, and clearing
        // the query refills tournaments from it.
        unFilteredTournaments.addAll(tournaments);
    }

    @Override
    public AllTeamsHeaderViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View group = MainActivity.inflater.inflate(R.layout.row_allteams_header, parent, false);
        return new AllTeamsHeaderViewHolder(group);
    }

    @Override
    public AllTeamsViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View item = MainActivity.inflater.inflate(R.layout.row_allteams, parent, false);
        return new AllTeamsViewHolder(item);
    }

    @Override
    public void onBindChildViewHolder(AllTeamsViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // childIndex counts within the bound group's items, so a filtered group yields only its
        // matching teams here.
        final TeamV2 team = ((TeamsTournament) group).getItems().get(childIndex);
        holder.onBind(team);

        holder.btnFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FavoriteV2 favorite = new FavoriteV2();
                favorite.Name = team.teamName;
                favorite.Id = team.teamId.toString();
                // Favorite state is read when the button is tapped, not when the row was bound;
                // either completion callback redraws every row so the favorite indicators match
                // the new state.
                if(!FavoriteHelper.isFavoriteTeamV2(team)) {
                    User.addFavoriteTeam(team, new User.FavoriteCallBack() {
                        @Override
                        public void onCompleted() {
                            notifyDataSetChanged();
                        }
                    });
                }
                else {
                    User.removeFavoriteTeam(team, new User.FavoriteCallBack() {
                        @Override
                        public void onCompleted() {
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped TeamV2 itself is posted as the event object on the default EventBus.
                EventBus.getDefault().post(team);
            }
        });

    }

    @Override
    public void onBindGroupViewHolder(AllTeamsHeaderViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.setGenreTitle((TeamsTournament)group);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
                // The list is emptied and refilled rather than reassigned, so the list object
                // shared with the base adapter sees the new contents.
                tournaments.clear();
                // An empty query restores the full snapshot without reading filterResults.
                if(charSequence.toString().isEmpty())
                    tournaments.addAll(unFilteredTournaments);
                else{
                    filteredTournaments = (List<TeamsTournament>) filterResults.values;
                    // A missing result is treated as no matches, which leaves the list empty.
                    if(filteredTournaments == null)
                        filteredTournaments = new ArrayList<>();
                    tournaments.addAll(filteredTournaments);
                }
                notifyDataSetChanged();
            }

            @Override
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                List<TeamsTournament> filteredResult;
                // The snapshot is passed through for an empty query, though publishResults copies
                // it directly in that case anyway.
                if(charSequence.length() == 0){
                    filteredResult = unFilteredTournaments;
                }
                else{
                    filteredResult = getFilteredResults(charSequence.toString().toLowerCase());
                }

                Filter.FilterResults filterResults = new Filter.FilterResults();
                filterResults.values = filteredResult;
                return filterResults;
            }
        };
    }

    /**
     * Matches are case-insensitive substrings of teamName; for example, "cLu" becomes "clu" and
     * matches "Real Club". Teams with a null name are skipped, and each kept group is a new
     * TeamsTournament holding only its matching teams.
     */
    private ArrayList<TeamsTournament> getFilteredResults(String constraint){
        ArrayList<TeamsTournament> results = new ArrayList<>();
        for (TeamsTournament tournament: unFilteredTournaments){
            TeamsTournament filteredTournament = new TeamsTournament(tournament.tournament.countryName,new ArrayList<TeamV2>());
            filteredTournament.tournament = new AllTeamsResponseV2.TeamListResult();
            filteredTournament.tournament.countryName = tournament.tournament.countryName;
            for (TeamV2 team: tournament.tournament.teamV2s){
                if(team.teamName != null && team.teamName.toLowerCase().contains(constraint.toLowerCase())){
                    filteredTournament.getItems().add(team);
                }
            }
            // A tournament with no matching team is left out entirely, so no empty headers appear.
            if(filteredTournament.getItems().size() > 0){
                results.add(filteredTournament);
            }

            Log.d("saads","sadasd");
        }
        return results;
    }

}

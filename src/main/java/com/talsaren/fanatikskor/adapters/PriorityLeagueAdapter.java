/*
 * Shows a list of tournaments, one row each, and hands a tournament to the supplied listener when
 * the delete button on its row is clicked.
 */
package com.talsaren.fanatikskor.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.adapters.holders.PriorityHolder;
import com.talsaren.fanatikskor.interfaces.OnItemClickListener;
import com.talsaren.fanatikskor.model.TournamentV2;

import java.util.ArrayList;

public class PriorityLeagueAdapter extends RecyclerView.Adapter<PriorityHolder> {

    /**
     * The list is read directly on every count and bind, so changes to it appear only once the
     * RecyclerView is notified.
     */
    public ArrayList<TournamentV2> tournaments;
    private OnItemClickListener<TournamentV2> listener;

    public PriorityLeagueAdapter(ArrayList<TournamentV2> tournaments, OnItemClickListener<TournamentV2> listener) {
        this.tournaments = tournaments;
        this.listener = listener;
    }

    @Override
    public PriorityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PriorityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_priority, parent, false));
    }

    @Override
    public void onBindViewHolder(PriorityHolder holder, int position) {


        final TournamentV2 tournament = tournaments.get(position);
        holder.populate(tournament);
        // The handler captures the tournament bound at this position. When a recycled holder is
        // bound again a new handler replaces it, so a click reports the row's current tournament.
        holder.onDeleteButtonClikced(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClicked(tournament);
            }
        });

    }

    @Override
    public int getItemCount() {
        return tournaments.size();
    }
}

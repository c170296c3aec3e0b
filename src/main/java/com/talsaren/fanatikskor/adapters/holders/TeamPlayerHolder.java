/*
 * Binds one squad member's name and number into a list row, blanking each field when the player or
 * that value is null.
 */
package com.talsaren.fanatikskor.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.model.Player;

public class TeamPlayerHolder extends RecyclerView.ViewHolder {


    TextView txtPlayerName, txtPlayerNumber;

    public TeamPlayerHolder(View itemView) {
        super(itemView);

        txtPlayerName = itemView.findViewById(R.id.txtPlayerName);
        txtPlayerNumber = itemView.findViewById(R.id.txtPlayerNumber);

    }

    public void populate(Player player) {

        txtPlayerName.setText(player != null && player.Name != null ? player.Name : "");
        // The player is checked before its field, so a null player is never dereferenced.
        txtPlayerNumber.setText(player != null && player.Number != null ? String.valueOf(player.Number) : "");

    }



}

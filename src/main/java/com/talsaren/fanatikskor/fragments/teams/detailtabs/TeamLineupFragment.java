/*
 * Shows a team's squad in a vertical list. Once the entry animation completes, it requests the
 * team's players and converts each into a Player. It then frames them with a header row and a
 * footer row and installs a fresh TeamLineUpAdapter; prepareView supplies the layout manager the
 * list needs.
 */
package com.talsaren.fanatikskor.fragments.teams.detailtabs;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.TeamLineUpAdapter;
import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.model.Player;
import com.talsaren.fanatikskor.model.TeamV2;
import com.talsaren.fanatikskor.model.V2Player;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.SuccessCallback;
import com.talsaren.fanatikskor.service.response.TeamPlayerResponse;

import java.util.ArrayList;

public class TeamLineupFragment extends BaseFragment {

    @BindView(R.id.squadRV) RecyclerView squadRV;
    @BindView(R.id.alertTV)TextView alertTV;
    TeamV2 team;

    public static TeamLineupFragment getInstance(TeamV2 team) {
        TeamLineupFragment fragment = new TeamLineupFragment();
        fragment.team = team;
        return fragment;
    }

    /**
     * Without a team, no request is made and the list stays without an adapter.
     */
    @Override
    public void onAnimationCompleted() {
        if(team != null)
            getTeamLineUp();
    }


    private void getTeamLineUp() {
        // The sport sent is always CS_SOCCER, whatever sport the team carries.
        ServiceConnector.canliSkorAPI.getTeamPlayersV2(SportType.CS_SOCCER.getValue(), team.teamId.toString()).enqueue(new SuccessCallback<TeamPlayerResponse>() {
            @Override
            public void onSuccess(TeamPlayerResponse teamPlayerV2) {
                ArrayList<Player> players = new ArrayList<>();
                for (V2Player player: teamPlayerV2.players) {
                    players.add(new Player(player));
                }
                // Header and footer rows around the squad list
                players.add(0, new Player(true, false));
                players.add(new Player(false, true));

                // Each successful response replaces any earlier adapter with a new one.
                squadRV.setAdapter(new TeamLineUpAdapter(players));
            }
        });
    }

    @Override
    public void prepareView(View rootView) {

        squadRV.setLayoutManager(new LinearLayoutManager(MainActivity.activity));
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_team_squad;
    }
}

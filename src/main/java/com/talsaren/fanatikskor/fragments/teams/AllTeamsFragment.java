/*
 * Shows every team of the current sport in an expandable list, grouped by tournament result, with
 * a search box that filters it. Loading starts in onAnimationCompleted: the fetch wraps each
 * result in a TeamsTournament and installs a new adapter over them. Team taps arrive as TeamV2
 * events on the default EventBus, received only between onStart and onStop, and open the team
 * detail screen with a listener that redraws the list when the back stack changes.
 */
package com.talsaren.fanatikskor.fragments.teams;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.AllTeamsExpandableAdapter;
import com.talsaren.fanatikskor.adapters.holders.TeamsTournament;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.model.TeamV2;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.SuccessCallback;
import com.talsaren.fanatikskor.service.response.AllTeamsResponseV2;
import com.talsaren.fanatikskor.utilities.AppSettings;
import com.talsaren.fanatikskor.utilities.ProgressDialogHelper;
import com.talsaren.fanatikskor.utilities.TagManagerHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AllTeamsFragment extends BaseFragment {

    @BindView(R.id.allTeamsRV)
    RecyclerView allTeamsRV;
    @BindView(R.id.searchET)
    EditText searchET;

    /**
     * Refilled on each load, and the adapter is built over this same list object.
     */
    ArrayList<TeamsTournament> teamsTournaments = new ArrayList<>();
    AllTeamsExpandableAdapter allTeamsExpandableAdapter;


    public FragmentManager.OnBackStackChangedListener listener;


    @Override
    public void onAnimationCompleted() {
        getAllTeams();
    }

    @Override
    public boolean shouldRepeatAnimation() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_teams_all;
    }

    /**
     * Receives every TeamV2 posted on the default bus while the fragment is registered. An event
     * whose teamName is null is dropped. The passed listener redraws the list whenever the back
     * stack changes, for example on return from the detail screen.
     */
    @Subscribe
    public void onItemClicked(TeamV2 team) {
        if (team.teamName == null){
            return;
        }

        MainActivity.activity.switchToTeamDetail(team, new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                allTeamsExpandableAdapter.notifyDataSetChanged();
            }
        });


    }


    /**
     * If a back-stack listener has been assigned to the public listener field, it is invoked once
     * as the fragment is destroyed, before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        if (listener != null){
            listener.onBackStackChanged();
        }
        super.onDestroy();
    }

    @OnClick(R.id.btnBack)
    public void onBackPressed() {
        MainActivity.activity.getSupportFragmentManager().popBackStack();
    }

    /**
     * Does nothing when there is no current sport; the list stays as it was and no progress dialog
     * is shown. Otherwise it requests that sport's teams and rebuilds the list on success.
     */
    private void getAllTeams() {

        if (AppSettings.getSettings().currentSport == null){
            return;
        }

        ProgressDialogHelper.showCircularProgressDialog();

        ServiceConnector.canliSkorAPI.getAllTeamsV2(AppSettings.getSettings().currentSport.getValue()).enqueue(new SuccessCallback<AllTeamsResponseV2>() {
            @Override
            public void onSuccess(AllTeamsResponseV2 response) {
                ProgressDialogHelper.dismiss();

                // Cleared first, so a repeated load replaces the groups instead of appending to
                // them.
                AllTeamsFragment.this.teamsTournaments.clear();
                for (AllTeamsResponseV2.TeamListResult teamListResult : response.teamListResults) {
                    TeamsTournament teamsTournament = new TeamsTournament(teamListResult.countryName, teamListResult.teamV2s);
                    teamsTournament.tournament = teamListResult;
                    // Inserts a TeamV2(true) at index 0 of the result's team list. A tournament
                    // with 3 teams therefore holds 4 entries, with this marker first. It is the
                    // same list object that was passed to the TeamsTournament constructor above.
                    teamsTournament.tournament.teamV2s.add(0, new TeamV2(true));
                    AllTeamsFragment.this.teamsTournaments.add(teamsTournament);
                }

                // A fresh adapter is built on each load and replaces the previous one on the
                // RecyclerView.
                allTeamsExpandableAdapter = new AllTeamsExpandableAdapter(teamsTournaments);
                allTeamsRV.setAdapter(allTeamsExpandableAdapter);
            }
        });


    }

    @Override
    public void prepareView(View view) {
        super.prepareView(view);

        allTeamsRV.setLayoutManager(new LinearLayoutManager(MainActivity.activity));

        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the adapter from allTeamsRV rather than the field, so it filters whichever
                // adapter is currently installed. Until the first load sets an adapter, typing
                // does nothing.
                if (allTeamsRV.getAdapter() != null) ((AllTeamsExpandableAdapter) allTeamsRV.getAdapter()).getFilter().filter(editable.toString());
            }
        });

        TagManagerHelper.trackScreen("/" + AppSettings.getSettings().currentSport.getSportName().toLowerCase() + "/takimlar/tum takimlari goruntule");

    }
}

/*
 * Shows the fixture of one tournament, grouped, in a sticky-header RecyclerView that the search
 * field filters. Each onStart calls getFixture, which requests the grouped fixture for the current
 * sport, tournament id and season. It counts rows up to the first unfinished match into
 * scrollToPosition and inserts a MatchV2(true) entry at the head of that match's group.
 * calculateNewAdvertPositionAndSetAdapter then adds one more such entry about a screen height
 * further down, and setAdapter shows the list and scrolls near the first unfinished match. Without
 * a tournament or a response, the list and app bar are hidden and alertTV is shown.
 */
package com.talsaren.fanatikskor.fragments.leagues;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.crashlytics.android.Crashlytics;
import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.adapters.MatchListAdapter;
import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.model.GroupedFixture;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.model.TournamentV2;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.SuccessCallback;
import com.talsaren.fanatikskor.service.response.GroupedFixtureResponseV2;
import com.talsaren.fanatikskor.utilities.AppSettings;
import com.talsaren.fanatikskor.utilities.Utils;

import java.util.ArrayList;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class FixtureFragment extends BaseFragment {

    /**
     * The tournament is kept in a plain field, so it has to be passed here; null leads to the
     * alert view.
     */
    public static FixtureFragment getInstance(TournamentV2 tournamentV2) {

        FixtureFragment fixtureFragment = new FixtureFragment();
        fixtureFragment.tournament = tournamentV2;

        return fixtureFragment;

    }

    @BindView(R.id.fixtureRV)
    RecyclerView fixtureRV;
    @BindView(R.id.alertTV)
    TextView alertTV;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.searchET)
    EditText searchET;

    private ArrayList<GroupedFixture> tournaments;
    TournamentV2 tournament;
    MatchListAdapter matchListAdapter;
    /**
     * Row count up to the first unfinished match, reset on every request.
     */
    int scrollToPosition;

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen fetches and rebuilds the list again.
        getFixture();
    }

    private void getFixture() {

        if(tournament != null){
            scrollToPosition = 0;
            // A null season id is sent as an empty string.
            ServiceConnector.canliSkorAPI.getFixtureForGroupBySeason(AppSettings.getSettings().currentSport.getValue(),tournament.tournamentID, tournament.seasonId != null ? tournament.seasonId : "").enqueue(new SuccessCallback<GroupedFixtureResponseV2>() {
                @Override
                public void onSuccess(GroupedFixtureResponseV2 response) {
                    if(response!=null){
                        tournaments = response.groupedFixtures;
                        fixtureRV.setVisibility(View.VISIBLE);
                        alertTV.setVisibility(View.GONE);
                        appBarLayout.setVisibility(View.VISIBLE);


                        ArrayList<GroupedFixture> reachedGroups = new ArrayList<>();
                        ArrayList<GroupedFixture> remainingGroups = new ArrayList<>();
                        remainingGroups.addAll(response.groupedFixtures);


                        // scrollToPosition counts rows up to the first unfinished match: 2 per
                        // group reached plus 1 per finished match. Example: group A with 3
                        // finished matches, then group B whose first match is unfinished, gives
                        // 2+3+2 = 7. A null finished flag counts as not finished.
                        for(GroupedFixture groupedFixture : response.groupedFixtures){
                                scrollToPosition = scrollToPosition + 2;
                            for(MatchV2 matchV2: groupedFixture.matches){

                                // Added once per match visited, so a group can appear several
                                // times; removeAll below drops every copy.
                                reachedGroups.add(groupedFixture);
                                if(!Boolean.TRUE.equals(matchV2.isFinished)){
                                    // The entry goes in front of the group holding the first
                                    // unfinished match. The loop returns at once, so the for-each
                                    // never steps on after the list it just changed.
                                    MatchV2 advertMatch = new MatchV2(true);
                                    groupedFixture.matches.add(0,advertMatch);
                                    // remainingGroups now holds only the groups after the
                                    // current one.
                                    remainingGroups.removeAll(reachedGroups);
                                    calculateNewAdvertPositionAndSetAdapter(remainingGroups,response.groupedFixtures);
                                    return;
                                }else{
                                    scrollToPosition = scrollToPosition+1;
                                }
                            }

                        }

                        // Reached only when every match is finished: no entry is inserted and no
                        // scroll is scheduled.
                        SportType sportType = AppSettings.getSettings().currentSport;
                        fixtureRV.setAdapter(new MatchListAdapter(response.groupedFixtures, true, sportType));
                    }else{
                        fixtureRV.setVisibility(View.GONE);
                        alertTV.setVisibility(View.VISIBLE);
                        appBarLayout.setVisibility(View.GONE);
                    }
                }
            });
        }else{
            fixtureRV.setVisibility(View.GONE);
            alertTV.setVisibility(View.VISIBLE);
            appBarLayout.setVisibility(View.GONE);
        }



    }

    private void calculateNewAdvertPositionAndSetAdapter(ArrayList<GroupedFixture> remainingGroups, ArrayList<GroupedFixture> allGroups) {

        // Available height is the screen height minus 107 dp, and each match counts 70 dp.
        // Example: a 640 dp screen leaves 533 dp; seven matches reach 490, and the eighth reaches
        // 560 and triggers the insert.
        float screenHeightInDP = Utils.getScreenHeightInDp();
        int totalHeaderHeightInDp = 107;
        int totalItemHeightInDp = 0;

        float canvasHeight = screenHeightInDP - totalHeaderHeightInDp;

        int index = 0;
        for(GroupedFixture groupedFixture : remainingGroups){
            for(int k = 0; k < groupedFixture.matches.size(); k++){
                totalItemHeightInDp += 70;
                Crashlytics.log(Log.ASSERT,"totalheaderHeightInDp + totalItemHeightInDp : ","" + totalItemHeightInDp);
                if(totalItemHeightInDp >=canvasHeight){
                    // Uses the group after the one where the height ran out, or that same group
                    // when it is the last. These are the same objects as in allGroups, so the
                    // insert shows up in the list passed to setAdapter.
                    if(remainingGroups.size()-1 >= index+1){
                        remainingGroups.get(index+1).matches.add(0,new MatchV2(true));

                    }else{
                        remainingGroups.get(index).matches.add(0,new MatchV2(true));
                    }
                    setAdapter(allGroups);
                    return;
                }

            }
            index=index+1;

        }
        // The remaining matches never fill a screen, so no second entry is added.
        setAdapter(allGroups);
    }

    private void setAdapter(ArrayList<GroupedFixture> groupedFixtures) {
        matchListAdapter = new MatchListAdapter(groupedFixtures, true, AppSettings.getSettings().currentSport);

        fixtureRV.setAdapter(matchListAdapter);
        // The scroll runs 400 ms later on the view's queue and targets scrollToPosition minus one,
        // e.g. 7 gives row 6; any exception is printed, not thrown.
        fixtureRV.postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    fixtureRV.scrollToPosition(scrollToPosition-1);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }, 400);


    }

    @Override
    public void onAnimationCompleted() {

    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_fixture;

    }

    @Override
    public void prepareView(View rootView) {
        super.prepareView(rootView);
        fixtureRV.setLayoutManager(new StickyHeaderLayoutManager());
        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // After each filter change the list restarts at the top.
                if(fixtureRV.getAdapter()!=null) {
                    ((MatchListAdapter) fixtureRV.getAdapter()).getFilter().filter(s);
                    fixtureRV.scrollToPosition(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}

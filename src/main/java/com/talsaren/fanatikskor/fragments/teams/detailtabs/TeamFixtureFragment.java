/*
 * Loads a team's fixture and shows it as a sticky-header list with one section per match,
 * MatchV2(true) rows inserted at two points, and a delayed scroll. getInstance stores the team and
 * the height of the summary area above the list, and onAnimationCompleted sends the request only
 * when a team is set. On success, the first unfinished match gets a MatchV2(true) row and marks
 * the scroll target. calculateNewAdvertPositionAndSetAdapter then places a second one about a
 * screen further down before setAdapter shows the list. EventBus registration spans onStart to
 * onStop, and each TeamSubscribeEvent redraws the list.
 */
package com.talsaren.fanatikskor.fragments.teams.detailtabs;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.crashlytics.android.Crashlytics;
import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.adapters.MatchListAdapter;
import com.talsaren.fanatikskor.events.TeamSubscribeEvent;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.model.BettingInfo;
import com.talsaren.fanatikskor.model.LeagueTableV2;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.model.Team;
import com.talsaren.fanatikskor.model.TeamV2;
import com.talsaren.fanatikskor.model.TournamentV2;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.SuccessCallback;
import com.talsaren.fanatikskor.service.response.LastMatchesResponse;
import com.talsaren.fanatikskor.utilities.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.zakariya.stickyheaders.SectioningAdapter;
import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class TeamFixtureFragment extends BaseFragment {

    @BindView(R.id.fixtureRV)
    RecyclerView fixtureRV;

    @BindView(R.id.alertTV)
    TextView alertTV;
    /**
     * Height in dp of the summary area above the list; subtracted from the screen height when the
     * second row is placed.
     */
    int summaryHeight = 0;
    /**
     * Running adapter position built while searching for the first unfinished match, and read
     * later when scrolling.
     */
    int scrollToPosition = 0;
    TeamV2 teamV2;
    Team team;
    LeagueTableV2 activeSeason;

    public static TeamFixtureFragment getInstance(TeamV2 team , LeagueTableV2 activeSeason, int summaryHeight) {
        TeamFixtureFragment teamFixtureFragment = new TeamFixtureFragment();
        teamFixtureFragment.teamV2 = team;
        teamFixtureFragment.activeSeason = activeSeason;

        teamFixtureFragment.summaryHeight = summaryHeight;
        return teamFixtureFragment;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_fixture;
    }

    @Override
    public void prepareView(View view) {
        fixtureRV.setLayoutManager(new StickyHeaderLayoutManager());
    }

    @Override
    public void onAnimationCompleted() {
        // Without a team there is nothing to request, and the list stays empty.
        if (teamV2 != null)
            getTeamFixture();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration spans onStart to onStop, so TeamSubscribeEvent is handled only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);

        super.onStop();
    }

    /**
     * Before the fixture arrives, or when it is empty, there is no list to redraw.
     */
    @Subscribe
    public void onNewEvent(TeamSubscribeEvent obj) {
        if (fixtureRV.getAdapter() != null)
            ((SectioningAdapter) fixtureRV.getAdapter()).notifyAllSectionsDataSetChanged();
    }

    private void getTeamFixture() {
        ServiceConnector.canliSkorAPI.getTeamFixturev2(this.teamV2.teamSport.getValue(), this.teamV2.teamId.toString())
                .enqueue(new SuccessCallback<LastMatchesResponse>() {
                    @Override
                    public void onSuccess(LastMatchesResponse response) {
                        // A null response, a null match list or an empty one shows the alert text
                        // instead of the list.
                        if (response != null && response.matchV2s != null && response.matchV2s.size() > 0) {

                            ArrayList<TournamentV2> tournamentV2s = new ArrayList<>();

                            for (MatchV2 matchV2 : response.matchV2s) {


                                // Each match gets its own TournamentV2 section holding only that
                                // match and its tournament name, so sections repeat when matches
                                // share a tournament.
                                TournamentV2 tournamentV2 = new TournamentV2();
                                tournamentV2.tournamentName = matchV2.tournamentName;

                                tournamentV2.matches = new ArrayList<>();
                                MatchV2 matchV2Temp = new MatchV2();
                                BettingInfo bettingInfo = null;
                                if (matchV2.c != null) {
                                    bettingInfo = new BettingInfo();
                                    bettingInfo.DrawCode = matchV2.c;
                                }
                                if (matchV2.c2 != null) {
                                    bettingInfo = new BettingInfo();
                                    bettingInfo.DrawCode = matchV2.c2;
                                }


                                tournamentV2.matches.add(matchV2);

                                tournamentV2s.add(tournamentV2);

                            }
                            fixtureRV.setVisibility(View.VISIBLE);
                            alertTV.setVisibility(View.GONE);


                            /*remaining array list for advert*/
                            ArrayList<TournamentV2> selectedTournaments = new ArrayList<>();
                            ArrayList<TournamentV2> remainingTournaments = new ArrayList<>();

                            remainingTournaments.addAll(tournamentV2s);

                            /*find proper position for advert banner*/
                            for (TournamentV2 tournament : tournamentV2s) {
                                // Counts two per tournament and one per finished match passed.
                                // Example: two finished matches then an unfinished one give
                                // 2+1+2+1+2 = 8, and setAdapter scrolls to 7. A null finished
                                // flag counts as not finished.
                                scrollToPosition += 2;
                                for (MatchV2 match : tournament.matches) {
                                    // Every section passed so far, the current one included, is
                                    // collected so that removeAll leaves only the sections after
                                    // it.
                                    selectedTournaments.add(tournament);
                                    if (!Boolean.TRUE.equals(match.isFinished)) {
                                        // The loop returns right after this insert, so the
                                        // iterator over this list is never advanced after the
                                        // change.
                                        tournament.matches.add(0, new MatchV2(true));
                                        remainingTournaments.removeAll(selectedTournaments);
                                        // remainingTournaments holds the same TournamentV2 objects
                                        // as tournamentV2s, so rows inserted through it appear in
                                        // the list that is shown.
                                        calculateNewAdvertPositionAndSetAdapter(remainingTournaments, tournamentV2s);
                                        return;

                                    } else
                                        scrollToPosition += 1;


                                }


                            }
                            // Reached when every match is finished: no MatchV2(true) row is added
                            // and the list is not scrolled.
                            fixtureRV.setAdapter(new MatchListAdapter(tournamentV2s, teamV2));

                        } else {
                            fixtureRV.setVisibility(View.GONE);
                            alertTV.setVisibility(View.VISIBLE);
                        }
                    }
                });


    }


    /*find out where is the nearest place to put advertise view*/
    private void calculateNewAdvertPositionAndSetAdapter(ArrayList<TournamentV2> remainingTournaments, ArrayList<TournamentV2> tournamentV2s) {
        // Besides the summary, 4+49+50+60+50 = 213dp are subtracted. Example: a 640dp screen with
        // a 150dp summary leaves 640 - 363 = 277dp.
        float height = Utils.getScreenHeightInDp() - (summaryHeight + 4 + 49 + 50 + 60 + 50);
        int totalItemHeightInDp = 0;
        int totalHeaderHeightInDp = 0;


        int index = 0;
        for (TournamentV2 tournamentV2 : remainingTournaments) {

            if (tournamentV2.isAdHeader)
                totalHeaderHeightInDp += 50;
            else
                totalHeaderHeightInDp += 35;


            for (int i = 0; i < tournamentV2.matches.size(); i++) {
                // Each match row counts 70dp. With 277dp left and one-match sections, the totals
                // run 105, 210, 315, so the third section crosses the limit and the row goes to
                // the top of the fourth.
                totalItemHeightInDp += 70;

                Crashlytics.log(Log.ASSERT, "totalheaderHeightInDp + totalItemHeightInDp : ", "" + (totalHeaderHeightInDp + totalItemHeightInDp));
                if ((totalHeaderHeightInDp + totalItemHeightInDp) >= height) {
                    // With no next section the row goes to the top of the current one, which holds
                    // at least the match just counted.
                    if (remainingTournaments.size() - 1 >= index + 1) {

                        remainingTournaments.get(index + 1).matches.add(0, new MatchV2(true)) ;


                    } else {

                        remainingTournaments.get(index ).matches.add(0, new MatchV2(true)) ;
                    }
                    setAdapter(tournamentV2s);
                    return;
                }


            }

            index++;

        }
        // Reached when the remaining sections never fill the space, or when there are none; only
        // the first MatchV2(true) row is present.
        setAdapter(tournamentV2s);
    }

    private void setAdapter(ArrayList<TournamentV2> tournamentV2s) {
        fixtureRV.setAdapter(new MatchListAdapter(tournamentV2s, teamV2));

        // The scroll is posted to run 400ms after the adapter is set. Subtracting one steps back
        // from the count built in getTeamFixture.
        fixtureRV.postDelayed(new Runnable() {
            @Override
            public void run() {
               fixtureRV.scrollToPosition(scrollToPosition - 1);
            }
        }, 400);
    }

}

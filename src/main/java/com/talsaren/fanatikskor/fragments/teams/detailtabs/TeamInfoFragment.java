/*
 * Shows a team's past and upcoming matches as two stacked lists of rows, with two ad banners. On
 * each start it registers for subscription events and fetches past matches, then upcoming ones,
 * and caches both lists in fields. The populate methods rebuild a container from those cached
 * lists, so a favorite change or a TeamSubscribeEvent redraws the upcoming rows without a new
 * request. Upcoming rows carry a favorite toggle whose icon follows both team and match favorites.
 * teamV2 has to be set through getInstance before the fragment starts, because every request and
 * row reads its sport and id.
 */
package com.talsaren.fanatikskor.fragments.teams.detailtabs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.events.TeamSubscribeEvent;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.model.Team;
import com.talsaren.fanatikskor.model.TeamV2;
import com.talsaren.fanatikskor.model.User;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.SuccessCallback;
import com.talsaren.fanatikskor.service.response.LastMatchesResponse;
import com.talsaren.fanatikskor.utilities.FavoriteHelper;
import com.talsaren.fanatikskor.utilities.Utils;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TeamInfoFragment extends BaseFragment {
    TeamV2 teamV2;
    Team team;

    @BindView(R.id.lastMatchesContainerLL) LinearLayout lastMatchesContainerLL;
    @BindView(R.id.nextMatchesContainerLL) LinearLayout nextMatchesContainerLL;
    @BindView(R.id.publisherAdView) PublisherAdView publisherAdView;
    @BindView(R.id.alertTV)TextView alertTV;
    @BindView(R.id.sv)ScrollView sv;
    @BindView(R.id.publisherAdViewBottom) PublisherAdView publisherAdViewBottom;
    private ArrayList<MatchV2> lastMatches;
    private ArrayList<MatchV2> nextMatches;

    public static TeamInfoFragment getInstance(TeamV2 teamV2) {
        TeamInfoFragment newTeamInfoFragment = new TeamInfoFragment();
        newTeamInfoFragment.teamV2 = teamV2;
        return newTeamInfoFragment;
    }

    @Override
    public void onAnimationCompleted() {

    }

    /**
     * Registering here and unregistering in onStop keeps the subscriber registered only while the
     * fragment is started, and the matches are fetched again on every start.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        getNextAndLastMatches();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Redraws only the upcoming rows from the cached nextMatches, with no request, so their
     * favorite icons pick up the changed subscription. Before the first fetch completes,
     * nextMatches is null and the container is just hidden.
     */
    @Subscribe
    public void onNewEvent(TeamSubscribeEvent event) {
        populateNextMatches();
    }


    /**
     * The next-matches request starts only after last-matches succeeds, so both fields are
     * assigned together and the empty check sees both results. Both ask under the team's sport,
     * which team detail stamps on teamV2.
     */
    private void getNextAndLastMatches(){

        ServiceConnector.canliSkorAPI.getLastMatchesByTeamId(teamV2.teamSport.getValue(), teamV2.teamId.toString()).enqueue(new SuccessCallback<LastMatchesResponse>() {
            @Override
            public void onSuccess(final LastMatchesResponse lastMatchesResponse) {
                ServiceConnector.canliSkorAPI.getNextMatchesByTeamId(teamV2.teamSport.getValue(), teamV2.teamId.toString()).enqueue(new SuccessCallback<LastMatchesResponse>() {
                    @Override
                    public void onSuccess(LastMatchesResponse nextMatchesResponse) {
                        // Both fields are assigned only here, in the inner callback, so if either
                        // request does not succeed the previously cached lists stay as they were.
                        nextMatches = nextMatchesResponse.matchV2s;
                        lastMatches = lastMatchesResponse.matchV2s;
                        // The alert replaces the whole scroll view only when both lists are null
                        // or empty. If just one is empty, its populate method hides that container
                        // and the other still shows; for example, 0 past and 3 upcoming matches
                        // show only the upcoming list.
                        if ((lastMatches == null || lastMatches.size() == 0) && (nextMatches == null || nextMatches.size() == 0)) {
                            sv.setVisibility(View.GONE);
                            alertTV.setVisibility(View.VISIBLE);
                        }else{
                            populateLastMatches();
                            populateNextMatches();
                        }
                    }
                });
            }
        });
    }

    /**
     * Rebuilds the past-matches container from lastMatches. Clearing it first means a repeated
     * call never stacks duplicate rows, and a null or empty list hides the container instead of
     * leaving a bare header.
     */
    private void populateLastMatches(){
        lastMatchesContainerLL.removeAllViews();
        if(lastMatches == null || lastMatches.size() <= 0) {
            lastMatchesContainerLL.setVisibility(View.GONE);
            return;
        }else{
            lastMatchesContainerLL.setVisibility(View.VISIBLE);
        }
        // The header is inflated against the container without attaching it, so it takes the
        // container's layout params and addView puts it first. Its title counts the rows: 5
        // matches give "Son 5 Maç".
        View headerView = MainActivity.inflater.inflate(R.layout.row_header,lastMatchesContainerLL,false);
        ((TextView)headerView.findViewById(R.id.txtTitle)).setText("Son " + lastMatches.size() + " Maç");
        lastMatchesContainerLL.addView(headerView);
        for (final MatchV2 match : lastMatches) {
            View matchRow = MainActivity.inflater.inflate(R.layout.row_match_with_date,lastMatchesContainerLL,false);
            // Writes the team's sport onto each cached match object itself, so anything that later
            // reads matchSport from these objects sees this team's sport.
            match.matchSport = teamV2.teamSport;
            populateRowWithMatch(matchRow,match,false);
            lastMatchesContainerLL.addView(matchRow);
        }
    }

    /**
     * Performs the same rebuild as populateLastMatches, but for nextMatches: 2 matches give
     * "Gelecek 2 Maç". This is also the redraw used after a favorite change and on
     * TeamSubscribeEvent.
     */
    private void populateNextMatches(){
        nextMatchesContainerLL.removeAllViews();
        if(nextMatches == null || nextMatches.size() <= 0) {
            nextMatchesContainerLL.setVisibility(View.GONE);
            return;
        }else{
            nextMatchesContainerLL.setVisibility(View.VISIBLE);
        }
        View headerView = MainActivity.inflater.inflate(R.layout.row_header,nextMatchesContainerLL,false);
        ((TextView)headerView.findViewById(R.id.txtTitle)).setText("Gelecek " + nextMatches.size() + " Maç");
        nextMatchesContainerLL.addView(headerView);
        for (final MatchV2 match : nextMatches) {
            View matchRow = MainActivity.inflater.inflate(R.layout.row_match_with_date,nextMatchesContainerLL,false);
            match.matchSport = teamV2.teamSport;
            populateRowWithMatch(matchRow,match,true);
            nextMatchesContainerLL.addView(matchRow);
        }
    }

    /**
     * Fills one row_match_with_date view from a match. Only upcoming rows get the favorite button
     * and its listener; every row gets team names, the score rule, the tournament and date line,
     * and a click that opens match detail.
     */
    private void populateRowWithMatch(View rowView, final MatchV2 match, final boolean isNextMatch) {

        TextView homeTeamTV = rowView.findViewById(R.id.homeTeam);
        TextView awayTeamTV = rowView.findViewById(R.id.awayTeam);
        TextView betCodeTV = rowView.findViewById(R.id.betCodeTV);
        TextView dateTV = rowView.findViewById(R.id.dateTV);
        TextView homeTeamGoalCountTV = rowView.findViewById(R.id.homeTeamGoalCountTV);
        TextView awayTeamGoalCountTV = rowView.findViewById(R.id.awayTeamGoalCountTV);
        final FrameLayout btnFavorite = rowView.findViewById(R.id.btnFavorite);
        final ImageView favIV = rowView.findViewById(R.id.favIV);

        if (isNextMatch) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0,0, Utils.setDpToPx(20),0);
            btnFavorite.setVisibility(View.VISIBLE);

            // A finished match gets INVISIBLE rather than GONE, so the button keeps its space in
            // the row.
            if (match.isFinished != null && match.isFinished == true) {
                btnFavorite.setVisibility(View.INVISIBLE);
            } else {
                btnFavorite.setVisibility(View.VISIBLE);

                // A followed home or away team marks the match as followed even if the match
                // itself was never added. The per-match favorite decides the icon only when
                // neither team is followed.
                boolean awayTeamFavorite = FavoriteHelper.isFavoriteTeamV2(new TeamV2(match.awayTeamName, match.awayTeamId));
                boolean homeTeamFavorite = FavoriteHelper.isFavoriteTeamV2(new TeamV2(match.homeTeamName, match.homeTeamId));
                if (awayTeamFavorite || homeTeamFavorite) {
                    favIV.setImageResource(R.drawable.fav_selected);
                } else {
                    boolean matchFavorite = FavoriteHelper.isFavoriteMatch(match);
                    int imageId = matchFavorite ? R.drawable.fav_selected : R.drawable.fav_unselected;
                    favIV.setImageResource(imageId);
                }
            }

            btnFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Favorite state is read again at click time, not taken from when the row was
                    // bound, so any change made since then decides the action.
                    boolean matchFavorite = FavoriteHelper.isFavoriteMatch(match);
                    boolean awayTeamFavorite = FavoriteHelper.isFavoriteTeamV2(new TeamV2(match.awayTeamName, match.awayTeamId));
                    boolean homeTeamFavorite = FavoriteHelper.isFavoriteTeamV2(new TeamV2(match.homeTeamName, match.homeTeamId));

                    // A followed team implies its matches are followed too
                    if (awayTeamFavorite || homeTeamFavorite) {
                        // When both teams are followed, the dialog names the away team.
                        String teamName = awayTeamFavorite ? match.awayTeamName : match.homeTeamName;
                        Utils.showMaterialDialog("Bilgi",
                                teamName + " takımını takip ettiğiniz için bu maçı da takip etmektesiniz.");
                        return;
                    }

                    // Toggles the match's own favorite. Each completion callback rebuilds all
                    // upcoming rows so the icon reflects the new state.
                    if (!matchFavorite) {
                        User.addFavoriteMatch(match, new User.FavoriteCallBack() {
                            @Override
                            public void onCompleted() {
                                populateNextMatches();
                            }
                        });
                    } else {
                        User.removeFavoriteMatch(match, new User.FavoriteCallBack() {
                            @Override
                            public void onCompleted() {
                                populateNextMatches();
                            }
                        });
                    }
                }
            });
        }
        homeTeamTV.setText(match.homeTeamName);
        awayTeamTV.setText(match.awayTeamName);
        // Scores show when isFinished is non-null and either the match is finished or the row is a
        // past match. A past row with isFinished false shows scores, an upcoming row with
        // isFinished false hides them, and any row with isFinished null hides them. A null hts or
        // ats shows as empty text.
        if (match.isFinished != null && (match.isFinished == true || !isNextMatch)) {
            homeTeamGoalCountTV.setVisibility(View.VISIBLE);
            awayTeamGoalCountTV.setVisibility(View.VISIBLE);
            awayTeamGoalCountTV.setText(match.ats != null ? match.ats.toString() : "");
            homeTeamGoalCountTV.setText(match.hts != null ? match.hts.toString() : "");
        } else {
            homeTeamGoalCountTV.setVisibility(View.INVISIBLE);
            awayTeamGoalCountTV.setVisibility(View.INVISIBLE);
        }
        dateTV.setText(match.tournamentName + " " + Utils.convertoToDisplayFormat(match.sd));
        rowView.setOnClickListener(view -> MainActivity.activity.switchToMatchDetailWithSportType(match, teamV2.teamSport,null));
    }

    @Override
    public void prepareView(View rootView) {
        // One request object is built and loaded into both the top and bottom banners. This uses
        // the bound ad views, so binding must be done before prepareView runs.
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        publisherAdView.loadAd(adRequest);
        publisherAdViewBottom.loadAd(adRequest);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_team_info;
    }
}

/*
 * Shows a tournament's league standings in a sticky-header list, with three tabs for the general,
 * home and away tables. getInstance stores the tournament, prepareView installs the layout
 * manager, and each onStart requests standings for the current sport, tournament and season. A
 * non-empty reply is kept in leageTableV2NameResponse and leagueTables and drawn as the general
 * table. An empty or missing reply, or no tournament, hides the list and tabs and shows alertTV
 * instead. A tab click rebuilds the adapter from the stored reply with another table type and
 * restyles all three buttons.
 */
package com.talsaren.fanatikskor.fragments.leagues;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.LeagueTableAdapter;
import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.model.LeagueTableV2;
import com.talsaren.fanatikskor.model.PromotionColor;
import com.talsaren.fanatikskor.model.TournamentV2;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.SuccessCallback;
import com.talsaren.fanatikskor.service.response.LeageTableV2NameResponse;
import com.talsaren.fanatikskor.service.response.LeagueTablveV2GResponse;
import com.talsaren.fanatikskor.utilities.AppSettings;
import com.talsaren.fanatikskor.utilities.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class ScoreTableFragment extends BaseFragment {
    /**
     * Scratch lists reused by every prepareAdapter call: promos gets each standing row's desc, and
     * Utils fills promotionColors from it.
     */
    private ArrayList<PromotionColor> promotionColors = new ArrayList<>();
    private ArrayList<String> promos = new ArrayList<>();
    String seasonId;
    /**
     * Holds the standings of the first table in the last non-empty reply only. It stays null until
     * such a reply arrives, and that null is what keeps the tab handlers idle before loading.
     */
    ArrayList<LeagueTableV2> leagueTables;
    @BindView(R.id.scoreTableRV)
    RecyclerView scoreTableRV;
    @BindView(R.id.seperator1FL)
    FrameLayout seperator1FL;
    @BindView(R.id.seperator2FL)
    FrameLayout seperator2FL;
    @BindView(R.id.btnGeneralLeagueTable)
    TextView btnGeneralLeagueTable;
    @BindView(R.id.btnHomeLeagueTable)
    TextView btnHomeLeagueTable;
    @BindView(R.id.btnAwayLeagueTable)
    TextView btnAwayLeagueTable;
    @BindView(R.id.alertTV)
    TextView alertTV;
    @BindView(R.id.scoreTablesLL)
    LinearLayout scoreTablesLL;
    /**
     * The whole last non-empty reply; the adapter is built from this full object, while the
     * promotion descs come only from leagueTables.
     */
    LeageTableV2NameResponse leageTableV2NameResponse;
    LeagueTableAdapter leagueTableAdapter;
    TournamentV2 tournament;

    /**
     * The tournament is set on the field rather than passed through arguments, so a fragment built
     * with null always shows the alert on start.
     */
    public static ScoreTableFragment getInstance(TournamentV2 tournament) {
        ScoreTableFragment fragment = new ScoreTableFragment();
        fragment.tournament = tournament;
        return fragment;
    }

    @OnClick(R.id.btnGeneralLeagueTable)
    public void onbtnGeneralLeagueTableClicked() {
        // Clicks before the first non-empty reply do nothing, since prepareAdapter reads
        // leagueTables and the stored reply.
        if (leagueTables != null) {
            prepareAdapter(leageTableV2NameResponse, LeagueTableAdapter.LeagueTableType.GENERAL);
            btnGeneralLeagueTable.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.white));
            btnHomeLeagueTable.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.colorPrimary));
            btnAwayLeagueTable.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.colorPrimary));
            btnGeneralLeagueTable.setBackgroundResource(R.drawable.rectangle_green_rounded_fill);
            btnHomeLeagueTable.setBackgroundResource(0);
            btnAwayLeagueTable.setBackgroundResource(0);
            // With general selected, the first separator is hidden and the second shown; the home
            // tab hides both, and the away tab shows only the first.
            seperator1FL.setVisibility(View.GONE);
            seperator2FL.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btnHomeLeagueTable)
    public void onbtnHomeLeagueTableClicked() {
        if (leagueTables != null) {
            prepareAdapter(leageTableV2NameResponse, LeagueTableAdapter.LeagueTableType.HOME);
            btnGeneralLeagueTable.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.colorPrimary));
            btnHomeLeagueTable.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.white));
            btnAwayLeagueTable.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.colorPrimary));
            btnGeneralLeagueTable.setBackgroundResource(0);
            // The home tab uses rectangle_green_filled, while the general and away tabs use the
            // rounded drawable.
            btnHomeLeagueTable.setBackgroundResource(R.drawable.rectangle_green_filled);
            btnAwayLeagueTable.setBackgroundResource(0);
            seperator1FL.setVisibility(View.GONE);
            seperator2FL.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btnAwayLeagueTable)
    public void onbtnAwayLeagueTableClicked() {
        if (leagueTables != null) {
            prepareAdapter(leageTableV2NameResponse, LeagueTableAdapter.LeagueTableType.AWAY);
            btnGeneralLeagueTable.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.colorPrimary));
            btnHomeLeagueTable.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.colorPrimary));
            btnAwayLeagueTable.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.white));
            btnGeneralLeagueTable.setBackgroundResource(0);
            btnHomeLeagueTable.setBackgroundResource(0);
            btnAwayLeagueTable.setBackgroundResource(R.drawable.rectangle_green_rounded_fill);
            seperator1FL.setVisibility(View.VISIBLE);
            seperator2FL.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the fragment fetches the standings again and
        // redraws the general table.
        getScoreTableDetail();
    }

    private void getScoreTableDetail() {
        if (tournament != null) {

            HashMap<String, String> headers = new HashMap<>();
            // A null season id is sent as an empty string, so the request always carries three
            // values.
            ServiceConnector.canliSkorAPI.getStandingByTournamentId(AppSettings.getSettings().currentSport.getValue(), tournament.tournamentID, tournament.seasonId == null ? "" : tournament.seasonId).enqueue(new SuccessCallback<LeagueTablveV2GResponse>() {
                @Override
                public void onSuccess(LeagueTablveV2GResponse response) {
                    // Data is shown only when the reply, its inner response and a table list with
                    // at least one entry all exist; any other case takes the alert branch.
                    if (response != null && response.leageTableV2NameResponse != null && response.leageTableV2NameResponse.leagueTableList != null && response.leageTableV2NameResponse.leagueTableList.size() > 0) {
                        scoreTableRV.setVisibility(View.VISIBLE);
                        scoreTablesLL.setVisibility(View.VISIBLE);
                        alertTV.setVisibility(View.GONE);

                        leageTableV2NameResponse = response.leageTableV2NameResponse;
                        // Only the first table's standings feed promos. For example, a reply with
                        // two groups takes its row descs from group 0 only, while the adapter
                        // still receives the whole reply.
                        leagueTables = response.leageTableV2NameResponse.leagueTableList.get(0).standings;
                        prepareAdapter(response.leageTableV2NameResponse, LeagueTableAdapter.LeagueTableType.GENERAL);
                    } else {
                        scoreTableRV.setVisibility(View.GONE);
                        scoreTablesLL.setVisibility(View.GONE);
                        alertTV.setVisibility(View.VISIBLE);
                    }

                }
            });
        } else {
            scoreTableRV.setVisibility(View.GONE);
            scoreTablesLL.setVisibility(View.GONE);
            alertTV.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Collects each row's desc into promos in row order, both lists emptied first, and passes it
     * with promotionColors to Utils. It then builds a new adapter on every call instead of
     * updating the existing one. The sport type comes from the current sport's value.
     */
    private void prepareAdapter(LeageTableV2NameResponse table, LeagueTableAdapter.LeagueTableType tableType) {
        promos.clear();
        promotionColors.clear();
        for (int i = 0; i < leagueTables.size(); i++) promos.add(leagueTables.get(i).desc);
        Utils.fillPromotionsColorAndTitle(promos, promotionColors);
        // The sport type is parsed from the same current-sport value that was used for the
        // request.
        leagueTableAdapter = new LeagueTableAdapter(table, tableType, promotionColors, SportType.fromString(AppSettings.getSettings().currentSport.getValue()));
        scoreTableRV.setAdapter(leagueTableAdapter);
    }

    @Override
    public void prepareView(View view) {
        super.prepareView(view);
        // The sticky-header layout keeps the adapter's section headers pinned while their rows
        // scroll.
        final StickyHeaderLayoutManager layoutManager = new StickyHeaderLayoutManager();
        scoreTableRV.setLayoutManager(layoutManager);
    }

    @Override
    public int getFragmentLayout() {
        // The layout must contain every id that the binding class looks up, or binding fails.
        return R.layout.fragment_score_table;
    }

    @Override
    public void onAnimationCompleted() {

    }
}

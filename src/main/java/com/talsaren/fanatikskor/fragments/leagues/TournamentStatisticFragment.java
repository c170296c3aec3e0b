/*
 * Shows a tournament's player statistics in a sticky-header list, either fetched or preset by the
 * caller. If statistics is null on start, it requests the current sport's stats for the tournament
 * and season and hands the four lists to the adapter. If a caller set statistics, it shows
 * headerLL with a title picked from a stored code and renders a copy. prepareAdapter inserts a
 * null at index 0 of whatever list it gets, and tapping a section sends that section's lists to
 * MainActivity's detail screen.
 */
package com.talsaren.fanatikskor.fragments.leagues;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.adapters.TournamentStatisticAdapter;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.interfaces.OnItemClickListener;
import com.talsaren.fanatikskor.model.PlayerStatsV2;
import com.talsaren.fanatikskor.model.TournamentV2;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.SuccessCallback;
import com.talsaren.fanatikskor.service.response.PlayerStatisticsResponseV2;
import com.talsaren.fanatikskor.utilities.AppSettings;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

import retrofit2.Call;

public class TournamentStatisticFragment extends BaseFragment {

    @BindView(R.id.statisticsRV)
    RecyclerView statisticsRV;
    @BindView(R.id.alertTV)
    TextView alertTV;
    /**
     * Set only through getInstance; when it is null, the request branch shows the alert instead.
     */
    TournamentV2 tournament;
    @BindView(R.id.txtHeader)
    TextView txtHeader;
    @BindView(R.id.headerLL)
    LinearLayout headerLL;


    /**
     * Public so a caller can preset the lists before start; when they are set, the header is shown
     * and the adapter gets true as its first argument.
     */
    public ArrayList<ArrayList<PlayerStatsV2>> statistics;


    public static TournamentStatisticFragment getInstance(TournamentV2 tournament) {
        TournamentStatisticFragment fragment = new TournamentStatisticFragment();
        fragment.tournament = tournament;
        return fragment;
    }

    @OnClick(R.id.btnBack)
    public void onBackPressed() {
        // Pops the activity's fragment back stack.
        MainActivity.activity.getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A null statistics value means a fresh load from the API. Otherwise a copy of the preset
        // lists is rendered along with the title, so a restart does not add to them.
        if (statistics == null) {
            getTournamentStatistics();
        } else {
            populateWithoutDetail();
            prepareAdapter(new ArrayList<>(statistics));

        }
    }

    private void populateWithoutDetail() {

        headerLL.setVisibility(View.VISIBLE);
        populateTitle();
    }

    private void populateTitle() {

        // Reads an Integer stored under "statisticTitle"; codes 1 to 4 pick the header text, and
        // any other value leaves txtHeader unchanged.
        int stat = (Integer) Hawk.get("statisticTitle");

        if (stat == 1) {
            txtHeader.setText("Gol Krallığı");
        }
        if (stat == 2) {
            txtHeader.setText("Asist Krallığı");
        }
        if (stat == 3) {
            txtHeader.setText("Kırmızı Kartlar");
        }
        if (stat == 4) {
            txtHeader.setText("Sarı Kartlar");
        }

    }

    private void getTournamentStatistics() {
        if (tournament != null) {
            ServiceConnector.canliSkorAPI.getPlayerStatisticsByTournament(AppSettings.getSettings().currentSport.getValue(), tournament.tournamentID, tournament.seasonId).enqueue(new SuccessCallback<PlayerStatisticsResponseV2>() {
                @Override
                public void onSuccess(PlayerStatisticsResponseV2 response) {
                    if (response != null) {

                        // Built fresh for each reply, so repeated starts do not pile up lists.
                        ArrayList<ArrayList<PlayerStatsV2>> stats=new ArrayList<>();
                        statisticsRV.setVisibility(View.VISIBLE);
                        alertTV.setVisibility(View.GONE);

                        // Lists are added only when all four are non-empty. If any is empty the
                        // alert is shown, but prepareAdapter still runs and the adapter gets a
                        // list holding just the null entry.
                        if (response.playerStatisticResult.ta.size() > 0 && response.playerStatisticResult.ts.size() > 0
                                && response.playerStatisticResult.tr.size() > 0 && response.playerStatisticResult.ty.size() > 0) {
                             // The order matters: after prepareAdapter inserts null at 0, ts, ta,
                             // tr and ty sit at indices 1 to 4, the same numbers populateTitle
                             // uses for its four headers.
                             stats.add(response.playerStatisticResult.ts);// gol krallığı
                             stats.add(response.playerStatisticResult.ta);// asist
                             stats.add(response.playerStatisticResult.tr);//kirmizi kart
                             stats.add(response.playerStatisticResult.ty);//sari kart
                        } else {
                            statisticsRV.setVisibility(View.GONE);
                            alertTV.setVisibility(View.VISIBLE);
                        }
                        prepareAdapter(stats);
                    } else {
                        statisticsRV.setVisibility(View.GONE);
                        alertTV.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(Call<PlayerStatisticsResponseV2> call, Throwable t) {
                    statisticsRV.setVisibility(View.GONE);
                    alertTV.setVisibility(View.VISIBLE);
                }
            });
        } else {
            statisticsRV.setVisibility(View.GONE);
            alertTV.setVisibility(View.VISIBLE);
        }
    }

    private void prepareAdapter(ArrayList<ArrayList<PlayerStatsV2>> stats) {
        // This changes the caller's list: four lists become five, with null at index 0 and ts at
        // index 1.
        stats.add(0,null);
        // The first argument is true only when statistics was preset, and false for fetched data.
        statisticsRV.setAdapter(new TournamentStatisticAdapter(statistics!=null,stats, new OnItemClickListener<ArrayList<ArrayList<PlayerStatsV2>>>() {
            @Override
            public void onItemClicked(ArrayList<ArrayList<PlayerStatsV2>> sectionStats) {
                // Opens the detail screen with whatever lists the adapter passes back for the
                // tapped section.
                MainActivity.activity.switchToStatisticDetail(sectionStats);
            }
        }));
    }

    private boolean areAllStatistiscsNull(ArrayList<PlayerStatisticsResponseV2.PlayerStatisticResult> statistics) {

        boolean allAreNull = true;
        for (PlayerStatisticsResponseV2.PlayerStatisticResult result : statistics) {
            if (result.ts != null && result.ta != null && result.tr != null && result.ty != null) {
                allAreNull = false;
                break;
            }
        }

        if (allAreNull) {
            return true;
        } else {
            ArrayList<PlayerStatisticsResponseV2.PlayerStatisticResult> tempArray = new ArrayList<>();
            for (PlayerStatisticsResponseV2.PlayerStatisticResult result : statistics) {
                if (result == null)
                    tempArray.add(result);

            }
            if (tempArray.size() > 0) {
                statistics.removeAll(tempArray);
            }
            return false;
        }
    }

    @Override
    public void prepareView(View view) {
        super.prepareView(view);
        // The sticky-header layout keeps the adapter's section headers pinned while their rows
        // scroll.
        statisticsRV.setLayoutManager(new StickyHeaderLayoutManager());
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_tournament_statistic;
    }

    @Override
    public void onAnimationCompleted() {

    }


}

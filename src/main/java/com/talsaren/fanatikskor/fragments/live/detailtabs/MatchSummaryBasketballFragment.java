/*
 * Shows a basketball match's team names and per-quarter scores below two ad banners. getInstance
 * stores the MatchV2 in a field. onStart writes the names and calls populatePeriods, which
 * rebuilds periodsContainerLL from the quarter score pairs on every call. It adds one inflated
 * column per quarter and, when the match is finished, one more column labelled "MS". The view
 * fields are filled by the matching _ViewBinding class, so they must be bound before prepareView
 * or onStart use them.
 */
package com.talsaren.fanatikskor.fragments.live.detailtabs;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.model.Period;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public class MatchSummaryBasketballFragment extends BaseFragment {

    /**
     * Set only through getInstance. When it is null, onStart leaves the names and columns as the
     * layout defined them.
     */
    private MatchV2 match;
    @BindView(R.id.periodsContainerLL)
    LinearLayout periodsContainerLL;
    @BindView(R.id.txtHomeTeamName)
    TextView txtHomeTeamName;
    @BindView(R.id.txtAwayTeamName)
    TextView txtAwayTeamName;

    /**
     * Keeps the match in a plain field rather than in the fragment's arguments, so only this
     * instance carries it.
     */
    public static MatchSummaryBasketballFragment getInstance(MatchV2 match) {
        MatchSummaryBasketballFragment matchSummaryBasketballFragment = new MatchSummaryBasketballFragment();
        matchSummaryBasketballFragment.match = match;
        return matchSummaryBasketballFragment;
    }

    @BindView(R.id.headerPublisher)
    PublisherAdView headerPublihser;
    @BindView(R.id.footerPublisher)
    PublisherAdView footerPublisher;

    /**
     * Starts loading the footer and header banners, each with its own default request.
     */
    @Override
    public void prepareView(View view) {
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .build();
        footerPublisher.loadAd(adRequest);

        PublisherAdRequest adRequest2 = new PublisherAdRequest.Builder()
                .build();
        headerPublihser.loadAd(adRequest2);
    }

    @Override
    public void onAnimationCompleted() {

    }

    /**
     * This runs on every start, not only the first, so populatePeriods must be able to redraw the
     * container from scratch.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (match != null) {
            txtHomeTeamName.setText(match.homeTeamName);
            txtAwayTeamName.setText(match.awayTeamName);
            populatePeriods();
        }
    }

    /**
     * Collects up to five home/away pairs. The first four are always added, even when their values
     * are null; the fifth is added only when both of its values are non-null.
     */
    private void populatePeriods() {
        ArrayList<Period> periods = new ArrayList<>();

        periods.add(new Period(match.q1h, match.q1a));
        periods.add(new Period(match.q2h, match.q2a));
        periods.add(new Period(match.q3h, match.q3a));
        periods.add(new Period(match.q4h, match.q4a));

        if (match.q5h != null && match.q5a != null) {
            periods.add(new Period(match.q5h, match.q5a));
        }

        // periods already holds the four entries added unconditionally, so this branch is taken
        // every time.
        if (periods.size() > 0) {
            // Clearing first stops repeated onStart calls from stacking a second set of columns
            // after the first.
            periodsContainerLL.removeAllViews();

            // always show at least four quarter columns
            for (Integer i = 0; i < 4 || i < periods.size(); i++) {
                // Inflating with the container as parent, but not attached, gives the column the
                // container's layout params; addView below then attaches it once.
                View periodView = MainActivity.inflater.inflate(R.layout.col_period, periodsContainerLL, false);
                TextView txtPeriodName = periodView.findViewById(R.id.txtPeriodName);
                TextView txtHomeScore = periodView.findViewById(R.id.txtHomeScore);
                TextView txtAwayScore = periodView.findViewById(R.id.txtAwayScore);

                // Labels are 1-based: i = 0 gives "1.". With a fifth pair the loop runs to i = 4
                // and adds "5.".
                String periodText = String.valueOf(i + 1) + ".";
                txtPeriodName.setText(periodText);

                if (periods.size() > i) {
                    txtHomeScore.setText(periods.get(i).HomeTeamScore);
                    txtAwayScore.setText(periods.get(i).AwayTeamScore);
                }

                periodsContainerLL.addView(periodView);
            }

            // The extra column needs isFinished true (null counts as not finished) and both
            // homeTeamScore and awayTeamScore non-null. Its texts come from homeTeamScore3 and
            // awayTeamScore3.
            if (match.isFinished != null && match.isFinished && match.homeTeamScore != null && match.awayTeamScore != null) {
                View periodView = MainActivity.inflater.inflate(R.layout.col_period, periodsContainerLL, false);
                TextView txtPeriodName = periodView.findViewById(R.id.txtPeriodName);
                TextView txtHomeScore = periodView.findViewById(R.id.txtHomeScore);
                TextView txtAwayScore = periodView.findViewById(R.id.txtAwayScore);

                txtPeriodName.setText("MS");
                txtHomeScore.setText(String.valueOf(match.homeTeamScore3));
                // The "MS" values are coloured colorPrimary; the quarter columns keep the colours
                // from col_period.
                txtHomeScore.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.colorPrimary));
                txtAwayScore.setText(String.valueOf(match.awayTeamScore3));
                txtAwayScore.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.colorPrimary));

                periodsContainerLL.addView(periodView);
            }


        }
    }


    /**
     * Returns the basketball layout, which must contain every id the binding class looks up,
     * because each of those lookups is required.
     */
    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_match_summary_basketball;
    }

}

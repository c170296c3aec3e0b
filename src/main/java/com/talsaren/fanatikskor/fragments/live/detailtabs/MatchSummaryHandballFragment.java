/*
 * Shows a handball match's period scores as a row of columns below two ad banners. When
 * getInstance supplied a match, onStart calls populatePeriods. That method rebuilds
 * periodsContainerLL with one column per collected period, plus an "MS" column once the match is
 * finished. No team-name views are bound or set here.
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

public class MatchSummaryHandballFragment extends BaseFragment {

    /**
     * Assigned only by getInstance. A null match makes onStart skip drawing.
     */
    private MatchV2 match;
    @BindView(R.id.periodsContainerLL)
    LinearLayout periodsContainerLL;

    public static MatchSummaryHandballFragment getInstance(MatchV2 match) {
        MatchSummaryHandballFragment matchSummaryHandballFragment = new MatchSummaryHandballFragment();
        matchSummaryHandballFragment.match = match;
        return matchSummaryHandballFragment;
    }

    @BindView(R.id.headerPublisher)
    PublisherAdView headerPublihser;
    @BindView(R.id.footerPublisher)
    PublisherAdView footerPublisher;

    /**
     * Requests ads for the footer and header banners, each with its own default request.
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
     * This is called on each start, so the column row is rebuilt, not appended to.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (match != null) {
            populatePeriods();
        }
    }

    /**
     * The first three pairs are always added. The fourth and fifth are each added only when both
     * of their values are non-null, and each is checked on its own.
     */
    private void populatePeriods() {
        ArrayList<Period> periods = new ArrayList<>();

        periods.add(new Period(match.q1h, match.q1a));
        periods.add(new Period(match.q2h, match.q2a));
        periods.add(new Period(match.q3h, match.q3a));
        if (match.q4h != null && match.q4a != null) {
            periods.add(new Period(match.q4h, match.q4a));
        }

        // Because the checks are separate, a match with q5 values but no q4 values shows its q5
        // scores in the column labelled "4.".
        if (match.q5h != null && match.q5a != null) {
            periods.add(new Period(match.q5h, match.q5a));
        }

        if (periods.size() > 0) {
            // Removes the columns left by an earlier start before new ones are added.
            periodsContainerLL.removeAllViews();

            // One column per collected pair, so three to five columns. For example, with q4
            // present and q5 absent, i runs 0 to 3 and the labels are "1." to "4.".
            for (Integer i = 0; i < periods.size(); i++) {
                // The column is inflated with the container as parent but not attached, so the
                // addView below attaches it exactly once.
                View periodView = MainActivity.inflater.inflate(R.layout.col_period, periodsContainerLL, false);
                TextView txtPeriodName = periodView.findViewById(R.id.txtPeriodName);
                TextView txtHomeScore = periodView.findViewById(R.id.txtHomeScore);
                TextView txtAwayScore = periodView.findViewById(R.id.txtAwayScore);

                String periodText = String.valueOf(i + 1) + ".";
                txtPeriodName.setText(periodText);

                if (periods.size() > i) {
                    txtHomeScore.setText(periods.get(i).HomeTeamScore);
                    txtAwayScore.setText(periods.get(i).AwayTeamScore);
                }

                periodsContainerLL.addView(periodView);
            }

            // Added only when isFinished is true and both homeTeamScore and awayTeamScore are
            // non-null. It shows homeTeamScore3 and awayTeamScore3 in colorPrimary.
            if (match.isFinished != null && match.isFinished && match.homeTeamScore != null && match.awayTeamScore != null) {
                View periodView = MainActivity.inflater.inflate(R.layout.col_period, periodsContainerLL, false);
                TextView txtPeriodName = periodView.findViewById(R.id.txtPeriodName);
                TextView txtHomeScore = periodView.findViewById(R.id.txtHomeScore);
                TextView txtAwayScore = periodView.findViewById(R.id.txtAwayScore);

                txtPeriodName.setText("MS");
                txtHomeScore.setText(String.valueOf(match.homeTeamScore3));
                txtHomeScore.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.colorPrimary));
                txtAwayScore.setText(String.valueOf(match.awayTeamScore3));
                txtAwayScore.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.colorPrimary));

                periodsContainerLL.addView(periodView);
            }

        }
    }


    /**
     * Returns the handball layout, which must contain all three ids the binding class requires.
     */
    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_match_summary_handball;
    }

}

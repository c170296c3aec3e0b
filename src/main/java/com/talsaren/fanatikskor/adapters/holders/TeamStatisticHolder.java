/*
 * Binds team and league statistics into RecyclerView rows through four independent view holders,
 * each of which looks up its views once in its constructor and fills them in its bind methods.
 * Goal-range and under/over counts become bar heights scaled to a fixed maximum, and win counts
 * become proportional layout weights. Player leaderboards are inflated as nested rows with a
 * reused ad view appended, and recent matches show names, scores and a formatted date. Inflation,
 * background colors and the player dialog go through static members of MainActivity, so those
 * members must be set before these binds run.
 */
package com.talsaren.fanatikskor.adapters.holders;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.extensions.enums.AdvertEnum;
import com.talsaren.fanatikskor.model.Match;
import com.talsaren.fanatikskor.model.PlayerStatsV2;
import com.talsaren.fanatikskor.model.TeamStatistics;
import com.talsaren.fanatikskor.service.response.PlayerStatisticsResponseV2;
import com.talsaren.fanatikskor.utilities.Utils;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class TeamStatisticHolder {

    /**
     * Holds one row with goal totals in four ranges plus an under/over split; each count has a
     * text view and a bar view whose height the prepare methods set.
     */
    public static class UnderOverViewHolder extends RecyclerView.ViewHolder {

        TextView goal01TV;
        TextView goal23TV;
        TextView goal46TV;
        TextView goal7pTV;

        TextView goalUnderTV;
        TextView goalOverTV;

        View goal01;
        View goal23;
        View goal46;
        View goal7p;

        View underView;
        View overView;


        public UnderOverViewHolder(View itemView) {
            super(itemView);
            goal01TV = itemView.findViewById(R.id.goal01TV);
            goal23TV = itemView.findViewById(R.id.goal23TV);
            goal46TV = itemView.findViewById(R.id.goal46TV);
            goal7pTV = itemView.findViewById(R.id.goal7pTV);
            goalUnderTV = itemView.findViewById(R.id.goalUnderTV);
            goalOverTV = itemView.findViewById(R.id.overTV);

            goal01 = itemView.findViewById(R.id.goal01);
            goal23 = itemView.findViewById(R.id.goal23);
            goal46 = itemView.findViewById(R.id.goal46);
            goal7p = itemView.findViewById(R.id.goal7p);

            underView = itemView.findViewById(R.id.underView);
            overView = itemView.findViewById(R.id.overView);



        }

        /**
         * A null model leaves whatever text was already there, so a rebound row keeps its old
         * counts in that case.
         */
        public void setTotalGoalStatistic(TeamStatistics.TeamStatisticsModel model) {
            if (model != null) {
                goal01TV.setText(model.tg01.toString());
                goal23TV.setText(model.tg23.toString());
                goal23TV.setText(model.tg23.toString());
                goal46TV.setText(model.tg46.toString());
                goal7pTV.setText(model.tg7.toString());

            }


        }

        public void setUnderOverStatistic(TeamStatistics.TeamStatisticsModel model) {
            if (model != null) {
                goalUnderTV.setText(model.uou.toString());
                goalOverTV.setText(model.uoo.toString());
            }


        }

        /**
         * Each bar's height is min plus count times (max / total), with integer division. For
         * example, with max 100 px, min 10 px and counts 2, 5, 3, 0, the total is 10 and the
         * multiplier 10, giving heights of 30, 60, 40 and 10 px. Because the division truncates, a
         * total above max gives a multiplier of 0 and every bar sits at min; a zero total does the
         * same through the else branch.
         */
        public void prepareTotalGoalsPercentage(TeamStatistics.TeamStatisticsModel model) {
            int total = 0;
            int max = Utils.setDpToPx(100);
            int min = Utils.setDpToPx(10);

            int multiplication = 0;

            if (model != null) {

                total = model.tg01 + model.tg23 + model.tg46 + model.tg7;
                if(total > 0) {
                    multiplication = max / total;
                }else{
                    multiplication = 0;
                }

                // Every bar is 25 dp wide and only the height varies; these params replace the
                // ones the bar had from its layout.
                LinearLayout.LayoutParams layoutParams01 = new LinearLayout.LayoutParams(Utils.setDpToPx(25),getCurrentHeightInPx(model.tg01,multiplication,min));
                LinearLayout.LayoutParams layoutParams23 = new LinearLayout.LayoutParams(Utils.setDpToPx(25),getCurrentHeightInPx(model.tg23,multiplication,min));
                LinearLayout.LayoutParams layoutParams46 = new LinearLayout.LayoutParams(Utils.setDpToPx(25),getCurrentHeightInPx(model.tg46,multiplication,min));
                LinearLayout.LayoutParams layoutParams7p = new LinearLayout.LayoutParams(Utils.setDpToPx(25),getCurrentHeightInPx(model.tg7,multiplication,min));



                goal01.setLayoutParams(layoutParams01);
                goal23.setLayoutParams(layoutParams23);
                goal46.setLayoutParams(layoutParams46);
                goal7p.setLayoutParams(layoutParams7p);


            }





        }

        /**
         * Uses the same scaling as the goal-range bars, applied to the under and over counts. With
         * max 100 px, min 10 px, under 7 and over 3, the multiplier is 10 and the bars are 80 and
         * 40 px tall.
         */
        public void prepareUnderOverPercentage(TeamStatistics.TeamStatisticsModel model){
            int total = 0;
            int max = Utils.setDpToPx(100);
            int min = Utils.setDpToPx(10);

            int multiplication = 0;


            if (model != null) {
                total =  model.uoo + model.uou;

                if(total > 0) {
                    multiplication = max / total;
                }else{
                    multiplication = 0;
                }

                LinearLayout.LayoutParams layoutParams00 = new LinearLayout.LayoutParams(Utils.setDpToPx(25),getCurrentHeightInPx(model.uou,multiplication,min));
                LinearLayout.LayoutParams layoutParams23 = new LinearLayout.LayoutParams(Utils.setDpToPx(25),getCurrentHeightInPx(model.uoo,multiplication,min));

                underView.setLayoutParams(layoutParams00);
                overView.setLayoutParams(layoutParams23);


            }



        }

        // Bar height: a minimum height plus the count scaled by the multiplier.
        private int getCurrentHeightInPx(int status,int multiply,int min){
            return (multiply * status) + min;
        }


    }


    /**
     * Shows home-win, away-win and draw counts as three text cells sharing one row by layout
     * weight, plus a title and an optional head-to-head header.
     */
    public static class HalfTimeFullTimeHolder extends RecyclerView.ViewHolder {
        TextView homeWinCountTV;
        TextView awayWinCountTV;
        TextView drawCountTV;
        TextView statisticTitleTV;
        TextView titleTV;

        public HalfTimeFullTimeHolder(View itemView) {
            super(itemView);
            homeWinCountTV = itemView.findViewById(R.id.homeWinCountTV);
            awayWinCountTV = itemView.findViewById(R.id.awayWinCountTV);
            drawCountTV = itemView.findViewById(R.id.drawCountTV);
            statisticTitleTV = itemView.findViewById(R.id.statisticTitleTV);
            titleTV = itemView.findViewById(R.id.titleTV);
        }

        /**
         * Picks the full-time or half-time counts, treating each null count as 0, and gives each
         * cell a weight equal to its count. A zero count gets weight 1 so its cell still has
         * width: counts 3, 1, 0 give weights 3, 1, 1, so the home cell takes three fifths of the
         * row. With a null model, all three cells get weight 1 and show 0.
         */
        public void setWinCount(TeamStatistics.TeamStatisticsModel model, boolean isFullTime) {
            int home = 0;
            int away = 0;
            int draw = 0;


            if (model != null) {
                if (isFullTime) {
                    home = model.mrw != null ? model.mrw : 0;
                    away = model.mrl != null ? model.mrl : 0;
                    draw = model.mrd != null ? model.mrd : 0;
                } else {
                    home = model.htw != null ? model.htw : 0;
                    away = model.htl != null ? model.htl : 0;
                    draw = model.htd != null ? model.htd : 0;
                }

            }


            // A width of 0 with a weight lets LinearLayout divide the row purely by the weights.
            LinearLayout.LayoutParams layoutParamsHome = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, home == 0 ? 1f : (float) home);
            LinearLayout.LayoutParams layoutParamsAway = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, away == 0 ? 1f : (float) away);
            LinearLayout.LayoutParams layoutParamsDraw = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, draw == 0 ? 1f : (float) draw);

            homeWinCountTV.setLayoutParams(layoutParamsHome);
            awayWinCountTV.setLayoutParams(layoutParamsAway);
            drawCountTV.setLayoutParams(layoutParamsDraw);
            homeWinCountTV.setText(String.valueOf(home));
            awayWinCountTV.setText(String.valueOf(away));
            drawCountTV.setText(String.valueOf(draw));

            homeWinCountTV.setVisibility(View.VISIBLE);
            awayWinCountTV.setVisibility(View.VISIBLE);
            drawCountTV.setVisibility(View.VISIBLE);
        }

        /**
         * Each cell's background must be a GradientDrawable, or the cast throws. The color filter
         * is cleared first so the solid color set afterwards is not tinted by it.
         */
        public void setBackGroundResources(){
            GradientDrawable background1 = (GradientDrawable) homeWinCountTV.getBackground();
            GradientDrawable background2 = (GradientDrawable) awayWinCountTV.getBackground();
            GradientDrawable background3 = (GradientDrawable) drawCountTV.getBackground();
            background1.clearColorFilter();
            background2.clearColorFilter();
            background3.clearColorFilter();
            background1.setColor(ContextCompat.getColor(MainActivity.activity, R.color.veryLightGreen));
            background2.setColor(ContextCompat.getColor(MainActivity.activity, R.color.lightPink));
            background3.setColor(ContextCompat.getColor(MainActivity.activity, R.color.veryLightBlue));
        }


        public void setTitle(boolean isFullTime) {
            statisticTitleTV.setText(isFullTime ? "Maç Sonucu" : "İlk Yarı Sonucu");
        }

        /**
         * In team mode the header shows matchCount minus one, so a matchCount of 6 reads 5.
         * matchCount is unboxed only in that case, so it must be non-null whenever isTeamMode is
         * true.
         */
        public void setHeaderVisibility(boolean isTeamMode, Integer matchCount) {
            titleTV.setVisibility(isTeamMode ? View.VISIBLE : View.GONE);
            if (isTeamMode)
                titleTV.setText("Aralarındaki son " + (matchCount - 1) + " maç");
        }



    }


    /**
     * Renders player leaderboards as titled sections inside one container, followed by an ad view
     * that the holder keeps across binds.
     */
    public static class PlayerStatisticHolder extends RecyclerView.ViewHolder {

        LinearLayout containerLL;
        /**
         * Created on the first populate and re-attached on later ones, so this holder calls loadAd
         * at most once.
         */
        private PublisherAdView adView = null;

        public PlayerStatisticHolder(View itemView) {
            super(itemView);
            containerLL = itemView.findViewById(R.id.containerLL);
        }

        /**
         * The ts, ta, tr and ty lists are added in that order, and the loop index picks each
         * section's title, so changing the add order means changing the title checks to match.
         */
        public void populate(PlayerStatisticsResponseV2 playerStatisticsResponseV2) {
            ArrayList<ArrayList<PlayerStatsV2>> playerStatistics = new ArrayList<>();
            playerStatistics.add(playerStatisticsResponseV2.playerStatisticResult.ts);
            playerStatistics.add(playerStatisticsResponseV2.playerStatisticResult.ta);
            playerStatistics.add(playerStatisticsResponseV2.playerStatisticResult.tr);
            playerStatistics.add(playerStatisticsResponseV2.playerStatisticResult.ty);

            // Clears the earlier sections and the ad view so that rebinding does not stack
            // duplicates.
            containerLL.removeAllViews();
            for (int parse = 0; parse < playerStatistics.size(); parse++) {
                // Inflated against containerLL to get its layout params but not attached; addView
                // attaches it.
                View view = MainActivity.inflater.inflate(R.layout.row_playerstatistic_header, containerLL, false);
                TextView statisticTitleTV = view.findViewById(R.id.statisticTitleTV);
                LinearLayout statisticContainerLL = view.findViewById(R.id.containerLL);
                if (parse == 0)
                    statisticTitleTV.setText("Gol Kralığı");
                if (parse == 1)
                    statisticTitleTV.setText("Asist Kralığı");
                if (parse == 2)
                    statisticTitleTV.setText("Kırmızı Kartlar");
                if (parse == 3)
                    statisticTitleTV.setText("Sarı Kartlar");

                containerLL.addView(view);

                // Each row shows the player name and the count c; tapping it opens the player
                // dialog with the player's id converted to a string.
                for (PlayerStatsV2 p : playerStatistics.get(parse)) {
                    View statisticView = MainActivity.inflater.inflate(R.layout.row_player_statistic, statisticContainerLL, false);
                    TextView playerNameTV = statisticView.findViewById(R.id.playerNameTV);
                    TextView countTV = statisticView.findViewById(R.id.countTV);
                    playerNameTV.setText(p.playerName);
                    countTV.setText(String.valueOf(p.c));

                    statisticView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MainActivity.activity.showPlayerDialog(p.playerId.toString());
                        }
                    });

                    statisticContainerLL.addView(statisticView);
                }
            }


            // The ad view goes after all sections, and its size and unit id are set before loadAd
            // is called.
            if (adView == null) {
                adView = new PublisherAdView(itemView.getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                adView.setLayoutParams(lp);
                lp.setMargins(0, Utils.setDpToPx(15), 0, Utils.setDpToPx(15));
                containerLL.addView(adView);
                adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
                adView.setAdUnitId(AdvertEnum.LeagueDetail300x250.getValue());
                PublisherAdRequest adRequest = new
                        PublisherAdRequest.Builder().build();
                adView.loadAd(adRequest);
            } else {
                // removeAllViews above detached the kept ad view, so it is re-attached at the end
                // without a new request.
                containerLL.addView(adView);
            }
        }


    }


    /**
     * Shows one past match: both team names, their current scores, and the tournament name
     * followed by the match date.
     */
    public static class RecentMatchHolder extends RecyclerView.ViewHolder {
        TextView homeTV;
        TextView awayTV;
        TextView homeScoreTV;
        TextView awayScoreTV;
        TextView tournamentTV;

        public RecentMatchHolder(View itemView) {
            super(itemView);
            tournamentTV = itemView.findViewById(R.id.tournamentTV);
            homeScoreTV = itemView.findViewById(R.id.homeScoreTV);
            awayScoreTV = itemView.findViewById(R.id.awayScoreTV);
            homeTV = itemView.findViewById(R.id.homeTV);
            awayTV = itemView.findViewById(R.id.awayTV);
        }

        public void populate(Match m, ArrayList<Match> matches) {
            homeTV.setText(m.HomeTeam.Name);
            awayTV.setText(m.AwayTeam.Name);


            homeScoreTV.setText(m.CurrentHomeTeamScore.toString());
            awayScoreTV.setText(m.CurrentAwayTeamScore.toString());
            // The date is written as day.month.year with two-digit padding. Calendar.MONTH is
            // zero-based, so a value of 2 is shown as 03, and a four-digit year is not changed by
            // the padding. When date is null, the tournament line ends in a bare comma and space.
            String dateStr = "";
            if (m.date != null) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(m.date);
                String day = String.format("%02d",cal.get(Calendar.DAY_OF_MONTH), Locale.getDefault());
                String month = String.format("%02d",cal.get(Calendar.MONTH)+1, Locale.getDefault());;
                String year = String.format("%02d",cal.get(Calendar.YEAR), Locale.getDefault());

                dateStr = day + "." + month + "." + year;


            }
            tournamentTV.setText(m.Tournament.Name + ", " + dateStr);


        }


    }


}

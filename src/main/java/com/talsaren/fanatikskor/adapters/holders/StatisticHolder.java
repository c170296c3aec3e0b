/*
 * Binds match and player statistics into RecyclerView rows through a set of static nested view
 * holders. The rows are player leaderboards with a trailing banner ad, recent match cards,
 * goal-count bar charts, half-time/full-time result strips and paired home/away stat bars. Each
 * holder looks up its views once in its constructor, and an adapter then fills it through public
 * methods on each bind. Bar sizes come from LinearLayout weights or pixel heights computed from
 * the counts, so the bars keep the data's proportions. Colors, clicks and inflation all go through
 * the static MainActivity.activity and MainActivity.inflater, which must be set before any holder
 * is bound.
 */
package com.talsaren.fanatikskor.adapters.holders;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.extensions.enums.AdvertEnum;
import com.talsaren.fanatikskor.model.MatchStatistic;
import com.talsaren.fanatikskor.model.MatchV2;
import com.talsaren.fanatikskor.model.PlayerStatistic;
import com.talsaren.fanatikskor.model.Statistic;
import com.talsaren.fanatikskor.utilities.Utils;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Serves only as a namespace for the static nested holder classes; it has no members of its own.
 */
public class StatisticHolder {

    /**
     * Shows a list of statistic sections, each a header followed by one clickable row per player,
     * with one banner ad appended below all sections.
     */
    public static class PlayerStatisticHolder extends RecyclerView.ViewHolder {


        LinearLayout containerLL;
        /**
         * Created on the first populate call and kept for the holder's lifetime, so a rebind
         * attaches the same ad again instead of building and loading a new one.
         */
        private PublisherAdView adView = null;

        public PlayerStatisticHolder(View itemView) {
            super(itemView);

            containerLL = itemView.findViewById(R.id.containerLL);

        }

        /**
         * Rebuilds the whole list on every call: each Statistic's Name becomes a header, and its
         * players become rows beneath it.
         */
        public void populate(final ArrayList<Statistic> statistics){
            // Clears the previous bind's rows, which also detaches the kept ad view so it can be
            // added again at the end.
            containerLL.removeAllViews();

            for(Statistic statistic : statistics){

                View row = MainActivity.inflater.inflate(R.layout.row_playerstatistic_header, containerLL, false);

                TextView statisticTitleTV = row.findViewById(R.id.statisticTitleTV);
                // This local shadows the field inside the loop, so player rows go into the
                // section's own inner list while the header itself is added through
                // this.containerLL.
                LinearLayout containerLL = row.findViewById(R.id.containerLL);
                statisticTitleTV.setText(statistic.Name);

                this.containerLL.addView(row);

               // PlayerStatistics is iterated directly, so it must be non-null; an empty list
               // leaves a header with no rows.
               for(final PlayerStatistic ps : statistic.PlayerStatistics){
                   View row_ = MainActivity.inflater.inflate(R.layout.row_player_statistic, containerLL, false);

                   TextView playerNameTV = row_.findViewById(R.id.playerNameTV);
                   TextView countTV = row_.findViewById(R.id.countTV);
                   playerNameTV.setText(ps.Player.Name);
                   countTV.setText(String.valueOf(ps.Count));

                   // Captures the final ps, so each row opens the dialog for its own player.
                   row_.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           MainActivity.activity.showPlayerDialog(ps.Player);
                       }
                   });



                   containerLL.addView(row_);
               }

            }

            // The shadowing local is out of scope here, so containerLL is the field again and the
            // ad lands after every section.
            if(adView == null){
                //region ADBANNER

                final PublisherAdView adView = new PublisherAdView(itemView.getContext());
                LinearLayout.LayoutParams layoutParamsAdView = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsAdView.gravity = Gravity.CENTER;
                adView.setLayoutParams(layoutParamsAdView);

                // The params object was already handed to setLayoutParams, so these margins change
                // that same object and still apply, giving 15dp above and below the ad.
                layoutParamsAdView.setMargins(0, Utils.setDpToPx(15), 0, Utils.setDpToPx(15));

                containerLL.addView(adView);

                adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
                adView.setAdUnitId(AdvertEnum.LeagueDetail300x250.getValue());

                adView.loadAd(new PublisherAdRequest.Builder().build());
                this.adView = adView;


            }
            else {
                // Adds the kept ad again; the removeAllViews call above left it without a parent,
                // which addView requires.
                containerLL.addView(adView);
            }

        }




    }

    /**
     * Shows one past match as team names, scores and a tournament-and-date caption; tapping the
     * card opens the match detail.
     */
    public static class RecentMatchHolder extends RecyclerView.ViewHolder {


        TextView tournamentTV,homeTV,awayTV,awayScoreTV,homeScoreTV;
        FrameLayout llMatches;

        public RecentMatchHolder(View itemView) {
            super(itemView);

            tournamentTV = itemView.findViewById(R.id.tournamentTV);
            homeScoreTV = itemView.findViewById(R.id.homeScoreTV);
            awayScoreTV = itemView.findViewById(R.id.awayScoreTV);
            homeTV = itemView.findViewById(R.id.homeTV);
            awayTV = itemView.findViewById(R.id.awayTV);
            llMatches = itemView.findViewById(R.id.ll_matches);

        }

        public void populate(final MatchV2 match) {

            homeTV.setText(match.homeTeamName);
            awayTV.setText(match.awayTeamName);
            homeScoreTV.setText(match.homeTeamScore);
            awayScoreTV.setText(match.awayTeamScore);

            // Stays empty when the match has no date, so the caption then ends in a comma and a
            // space.
            String matchDateFormatted = "";
            if(match.date != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(match.date);

                // Builds day.month.year; Calendar months are zero-based, hence the +1, so a March
                // date gives MONTH 2 and prints 03. A four-digit year prints in full, because %02d
                // only sets a minimum width.
                matchDateFormatted = String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH), Locale.getDefault())
                        + "." + String.format("%02d", (calendar.get(Calendar.MONTH) + 1), Locale.getDefault())
                        + "." + String.format("%02d", calendar.get(Calendar.YEAR), Locale.getDefault());
            }

            tournamentTV.setText(match.tournamentName+", "+matchDateFormatted);
            llMatches.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes null as the second argument, so the detail screen receives only the
                    // V2 match object.
                    MainActivity.activity.switchToMatchDetailWithV2Object(match,null);

                }
            });

        }
    }
   /**
    * Draws two small bar charts, four bars for total-goal ranges and two for under/over counts,
    * each bar getting a base height plus a share of a fixed height budget.
    */
   public static class UnderOverViewHolder extends RecyclerView.ViewHolder {

        View goal01,goal23,goal46,goal7p,underView,overView;
        TextView goal01TV, goal23TV, goal46TV, goal7pTV, goalUnderTV, goalOverTV;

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
        * All four counts must be non-null, since toString is called on each.
        */
       public void setTotalGoalStatistic(MatchStatistic statistics){

           goal01TV.setText(statistics.tg01.toString());
           goal23TV.setText(statistics.tg23.toString());
           goal46TV.setText(statistics.tg46.toString());
           goal7pTV.setText(statistics.tg7p.toString());
       }

       /**
        * Both counts must be non-null for toString.
        */
       public void setUnderOverStatistic(MatchStatistic statistics){
           goalUnderTV.setText(statistics.uou.toString());
           goalOverTV.setText(statistics.uoo.toString());
       }
       /**
        * Each bar is minHeight plus its count times a multiplier, which is the 100dp budget in
        * pixels divided by the total using integer division. With a 300px budget, counts 3, 2, 1,
        * 1 give a sum of 7 and a multiplier of 42. The heights are then min+126, min+84, min+42
        * and min+42, and the count-driven parts add to 294, within the budget.
        */
       public void prepareTotalGoalsPercentage(MatchStatistic statistics){

           final int minHeight = Utils.setDpToPx(10);
           final int maxHeightForResults = Utils.setDpToPx(100);

           int sum = statistics.tg01 + statistics.tg23 + statistics.tg46 + statistics.tg7p;

           int multiplayer = 0;
           // The multiplier stays 0 when every count is zero, which avoids dividing by zero, and
           // also when the sum exceeds the budget in pixels; either way every bar falls to
           // minHeight.
           if (sum > 0) multiplayer = maxHeightForResults / sum;

           LinearLayout.LayoutParams goal01Params = new LinearLayout.LayoutParams(Utils.setDpToPx(25), getCurrentHeightInPx(statistics.tg01, multiplayer, minHeight));
           LinearLayout.LayoutParams goal23Params = new LinearLayout.LayoutParams(Utils.setDpToPx(25), getCurrentHeightInPx(statistics.tg23, multiplayer, minHeight));
           LinearLayout.LayoutParams goal46Params = new LinearLayout.LayoutParams(Utils.setDpToPx(25), getCurrentHeightInPx(statistics.tg46, multiplayer, minHeight));
           LinearLayout.LayoutParams goal7pParams = new LinearLayout.LayoutParams(Utils.setDpToPx(25), getCurrentHeightInPx(statistics.tg7p, multiplayer, minHeight));

           goal01.setLayoutParams(goal01Params);
           goal23.setLayoutParams(goal23Params);
           goal46.setLayoutParams(goal46Params);
           goal7p.setLayoutParams(goal7pParams);


       }

       /**
        * Uses the same scheme over the two under/over counts: with a 300px budget, under 4 and
        * over 6 give a multiplier of 30 and heights of min+120 and min+180.
        */
       public void prepareUnderOverPercentage(MatchStatistic statistics){
           final int minHeight = Utils.setDpToPx(10);
           final int maxHeightForResults = Utils.setDpToPx(100);

           int sum = statistics.uoo + statistics.uou;

           int multiplayer = 0;
           if (sum > 0) multiplayer = maxHeightForResults / sum;

           LinearLayout.LayoutParams underParams = new LinearLayout.LayoutParams(Utils.setDpToPx(25), getCurrentHeightInPx(statistics.uou, multiplayer, minHeight));
           LinearLayout.LayoutParams overParams = new LinearLayout.LayoutParams(Utils.setDpToPx(25), getCurrentHeightInPx(statistics.uoo, multiplayer, minHeight));

           underView.setLayoutParams(underParams);
           overView.setLayoutParams(overParams);

       }
       /**
        * Height grows linearly with the count, and the floor keeps a zero count visible as a stub
        * bar.
        */
       private int getCurrentHeightInPx(int result, int multiplayer, int defaultMinHeight) {
           return defaultMinHeight + result * multiplayer;
       }

    }

   /**
    * Shows home-win, draw and away-win counts side by side as a weighted strip, for either
    * full-time or half-time results, with an optional header line.
    */
   public static class HalfTimeFullTimeHolder extends RecyclerView.ViewHolder {

        TextView homeWinCountTV,awayWinCountTV,drawCountTV,statisticTitleTV,titleTV;

       public HalfTimeFullTimeHolder(View itemView) {
           super(itemView);

           homeWinCountTV = itemView.findViewById(R.id.homeWinCountTV);
           awayWinCountTV = itemView.findViewById(R.id.awayWinCountTV);
           drawCountTV = itemView.findViewById(R.id.drawCountTV);
           statisticTitleTV = itemView.findViewById(R.id.statisticTitleTV);
           titleTV = itemView.findViewById(R.id.titleTV);

       }

       /**
        * Selects full-time or half-time counts, then uses each count as the width weight of its
        * cell, so the cells split the row in proportion.
        */
       public void setWinCount(MatchStatistic statistics,boolean isFullTime){

           int homeWin = isFullTime ? statistics.matchResultHome : statistics.halfTimeHome;
           int awayWin = isFullTime ? statistics.matchResultAway : statistics.halfTimeAway;
           int draw = isFullTime ? statistics.matchResultDraw : statistics.halfTimeDraw;

           LinearLayout.LayoutParams homeParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, homeWin);
           LinearLayout.LayoutParams awayParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, awayWin);
           // A zero draw still gets weight 1 so its cell keeps some width, while zero home or away
           // wins get weight 0 and collapse. Home 3, away 0 and draw 0 give weights 3, 0, 1: home
           // takes three quarters, the draw cell takes the rest and shows 0, and away gets no
           // width.
           LinearLayout.LayoutParams drawParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (draw == 0) ? 1 : draw);

           homeWinCountTV.setLayoutParams(homeParams);
           awayWinCountTV.setLayoutParams(awayParams);
           drawCountTV.setLayoutParams(drawParams);

           homeWinCountTV.setText(String.valueOf(homeWin));
           awayWinCountTV.setText(String.valueOf(awayWin));
           drawCountTV.setText(String.valueOf(draw));
           // Set visible on every bind, so a reused holder always shows all three cells.
           homeWinCountTV.setVisibility(View.VISIBLE);
           awayWinCountTV.setVisibility(View.VISIBLE);
           drawCountTV.setVisibility(View.VISIBLE);

       }

       /**
        * The cell backgrounds must be GradientDrawable shapes, or the casts throw
        * ClassCastException. Color filters are cleared first, so only the solid color set here
        * tints each cell.
        */
       public void setBackGroundResources(){

           GradientDrawable homeBackGround = (GradientDrawable)homeWinCountTV.getBackground();
           GradientDrawable awayBackGround = (GradientDrawable)awayWinCountTV.getBackground();
           GradientDrawable drawBackGround = (GradientDrawable)drawCountTV.getBackground();

           homeBackGround.clearColorFilter();
           awayBackGround.clearColorFilter();
           drawBackGround.clearColorFilter();

           homeBackGround.setColor(ContextCompat.getColor(MainActivity.activity, R.color.veryLightGreen));
           awayBackGround.setColor(ContextCompat.getColor(MainActivity.activity, R.color.lightPink));
           drawBackGround.setColor(ContextCompat.getColor(MainActivity.activity, R.color.veryLightBlue));

       }
       /**
        * The title follows the same isFullTime flag as setWinCount, so both should get the same
        * value.
        */
       public void setTitle(boolean isFullTime){
           statisticTitleTV.setText(isFullTime ? "Maç Sonucu" : "İlk Yarı Sonucu");
       }
       /**
        * size is unboxed only when isMatchResult is true and must then be non-null. The count
        * shown is size minus one, so 6 shows 5.
        */
       public void setHeaderVisibility(boolean isMatchResult,Integer size){
           titleTV.setVisibility(isMatchResult ? View.VISIBLE : View.GONE);
           if(isMatchResult) {
               titleTV.setText("Aralarındaki son " + (size - 1) + " maç");
           }
       }

    }

   /**
    * Shows one match statistic as two weighted bars, home and away. The position from 0 to 7 picks
    * the statistic, its title, its colors and its separator, so all four methods need the same
    * position. Any other position leaves the title empty and both values 0, and leaves colors and
    * separators as the reused view had them.
    */
   public static class NormalStatisticHolder extends RecyclerView.ViewHolder {

        TextView statisticTitleTV,homeStatisticTV,awayStatisticTV;
        FrameLayout blackSeperatorFL,whiteSeperatorFL;

       public NormalStatisticHolder(View itemView) {
           super(itemView);

           statisticTitleTV = itemView.findViewById(R.id.statisticTitleTV);
           homeStatisticTV = itemView.findViewById(R.id.homeStatisticTV);
           awayStatisticTV = itemView.findViewById(R.id.awayStatisticTV);
           blackSeperatorFL = itemView.findViewById(R.id.blackSeperatorFL);
           whiteSeperatorFL = itemView.findViewById(R.id.whiteSeperatorFL);
       }
       /**
        * Maps positions 0 to 7 to fixed titles; any other position gives an empty title.
        */
       public void setTitle(int position){
           String title = "";
           switch (position) {
               case 0:
                   title = "Topla Oynama";
                   break;
               case 1:
                   title = "Kaleyi Bulan Şut";
                   break;
               case 2:
                   title = "Kaleyi Bulmayan Şut";
                   break;
               case 3:
                   title = "Korner";
                   break;
               case 4:
                   title = "Faul Sayısı";
                   break;
               case 5:
                   title = "Ofsayt";
                   break;
               case 6:
                   title = "Sarı Kart";
                   break;
               case 7:
                   title = "Kırmızı Kart";
                   break;
           }
           statisticTitleTV.setText(title);
       }

       /**
        * Reads the home and away values for the position, turns them into width weights, then
        * shows the raw values as text.
        */
       public void setStatistics(MatchStatistic statistic, int position){

           Integer homeOrAwayStatistic = 0;
           Integer awayOrHomeStatistic = 0;

           // Stays true for positions 6 and 7, the card rows, and for any unknown position, so
           // those rows always split evenly whatever the counts.
           boolean isDefault = true;
           switch (position) {
               case 0:
                   isDefault = false;
                   homeOrAwayStatistic = statistic.ballPossessionHome;
                   awayOrHomeStatistic = statistic.ballPossessionAway;
                   break;
               case 1:
                   isDefault = false;
                   homeOrAwayStatistic = statistic.shotOnTargetHome;
                   awayOrHomeStatistic = statistic.shotOnTargetAway;
                   break;
               case 2:
                   isDefault = false;
                   homeOrAwayStatistic = statistic.shotOffTargetHome;
                   awayOrHomeStatistic = statistic.shotOffTargetAway;
                   break;
               case 3:
                   isDefault = false;
                   homeOrAwayStatistic = statistic.cornerHome;
                   awayOrHomeStatistic = statistic.cornerAway;
                   break;
               case 4:
                   isDefault = false;
                   homeOrAwayStatistic = statistic.faulHome;
                   awayOrHomeStatistic = statistic.faulAway;
                   break;
               case 5:
                   isDefault = false;
                   homeOrAwayStatistic = statistic.offsideHome;
                   awayOrHomeStatistic = statistic.offsideAway;
                   break;
               case 6:
                   homeOrAwayStatistic = statistic.yellowHome;
                   awayOrHomeStatistic = statistic.yellowAway;
                   break;
               case 7:
                   homeOrAwayStatistic = statistic.redHome;
                   awayOrHomeStatistic = statistic.redAway;
                   break;
           }

           // The branches are checked in order. Card or unknown rows, a null value, or both values
           // zero give 1:1. A single zero side gets weight 1 against 10 for the other side, so it
           // keeps a thin bar. Otherwise the raw values are used. Possession 60 and 40 gives
           // 60:40, and corners 0 and 5 gives 1:10.
           float homeStatistic = 1;
           float awayStatistic = 10;
           if (isDefault) {
               homeStatistic = 1;
               awayStatistic = 1;
           } else if (homeOrAwayStatistic == null || awayOrHomeStatistic == null) {
               homeStatistic = 1;
               awayStatistic = 1;
           } else if (homeOrAwayStatistic != null && awayOrHomeStatistic != null && (homeOrAwayStatistic == 0 && awayOrHomeStatistic == 0)) {
               homeStatistic = 1;
               awayStatistic = 1;
           } else if (homeOrAwayStatistic != null && awayOrHomeStatistic != null && homeOrAwayStatistic == 0) {
               homeStatistic = 1;
               awayStatistic = 10;
           } else if (awayOrHomeStatistic != null && homeOrAwayStatistic != null && awayOrHomeStatistic == 0) {
               homeStatistic = 10;
               awayStatistic = 1;
           } else {
               homeStatistic = homeOrAwayStatistic;
               awayStatistic = awayOrHomeStatistic;
           }

           LinearLayout.LayoutParams homeParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, homeStatistic);
           homeStatisticTV.setLayoutParams(homeParams);

           LinearLayout.LayoutParams awayParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, awayStatistic);
           awayStatisticTV.setLayoutParams(awayParams);

           // The text always shows the raw values, so for card rows it carries the counts while
           // the bars stay even.
           homeStatisticTV.setText(String.valueOf(homeOrAwayStatistic));
           awayStatisticTV.setText(String.valueOf(awayOrHomeStatistic));

       }

       /**
        * Positions 0 to 5 get black text on green (home) and blue (away), 6 gets black text on
        * dark yellow for both, and 7 gets white text on dark red for both. As in
        * HalfTimeFullTimeHolder, the backgrounds must be GradientDrawable.
        */
       public void setBackGroundResourcesandTextColor(int position){

           switch (position) {
               case 0:
               case 1:
               case 2:
               case 3:
               case 4:
               case 5:
                   homeStatisticTV.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.black));
                   awayStatisticTV.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.black));

                   GradientDrawable homeBackground = (GradientDrawable)homeStatisticTV.getBackground();
                   GradientDrawable awayBackground = (GradientDrawable)awayStatisticTV.getBackground();
                   homeBackground.clearColorFilter();
                   awayBackground.clearColorFilter();
                   homeBackground.setColor(ContextCompat.getColor(MainActivity.activity, R.color.veryLightGreen));
                   awayBackground.setColor(ContextCompat.getColor(MainActivity.activity, R.color.veryLightBlue));
                   break;
               case 6:
                   homeStatisticTV.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.black));
                   awayStatisticTV.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.black));

                   homeBackground = (GradientDrawable)homeStatisticTV.getBackground();
                   awayBackground = (GradientDrawable)awayStatisticTV.getBackground();
                   homeBackground.clearColorFilter();
                   awayBackground.clearColorFilter();

                   homeBackground.setColor(ContextCompat.getColor(MainActivity.activity, R.color.verydarkYellow));
                   awayBackground.setColor(ContextCompat.getColor(MainActivity.activity, R.color.verydarkYellow));
                   break;
               case 7:
                   homeStatisticTV.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.white));
                   awayStatisticTV.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.white));

                   homeBackground = (GradientDrawable)homeStatisticTV.getBackground();
                   awayBackground = (GradientDrawable)awayStatisticTV.getBackground();
                   homeBackground.clearColorFilter();
                   awayBackground.clearColorFilter();

                   homeBackground.setColor(ContextCompat.getColor(MainActivity.activity, R.color.veryDarkRed));
                   awayBackground.setColor(ContextCompat.getColor(MainActivity.activity, R.color.veryDarkRed));
                   break;
           }

       }
       /**
        * Only the card rows show a separator: position 6 shows the black one, 7 the white one, and
        * 0 to 5 show neither.
        */
       public void setSeperatorsVisibilities(int position){
          switch (position) {
               case 0:
               case 1:
               case 2:
               case 3:
               case 4:
               case 5:
                   blackSeperatorFL.setVisibility(View.GONE);
                   whiteSeperatorFL.setVisibility(View.GONE);
                   break;
               case 6:
                   blackSeperatorFL.setVisibility(View.VISIBLE);
                   whiteSeperatorFL.setVisibility(View.GONE);
                   break;

               case 7:
                   blackSeperatorFL.setVisibility(View.GONE);
                   whiteSeperatorFL.setVisibility(View.VISIBLE);
                   break;
           }
       }

    }
}

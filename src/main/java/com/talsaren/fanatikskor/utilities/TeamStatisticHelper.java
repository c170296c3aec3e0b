/*
 * Selects which team-statistics model the four shared static fields point to. setTeamStatistic
 * reads the list by position: index 0 for GENERAL, 1 for HOME and 2 for AWAY, and gives all four
 * fields the same model. Any other type changes nothing. A null response, null list or empty list
 * returns early and keeps the previous selection.
 */
package com.talsaren.fanatikskor.utilities;

import com.talsaren.fanatikskor.adapters.TeamStatisticAdapter;
import com.talsaren.fanatikskor.model.TeamStatistics;

public class TeamStatisticHelper {

    /**
     * Public and static, so every reader sees the selection from the most recent setTeamStatistic
     * call.
     */
    public static TeamStatistics.TeamStatisticsModel matchResultStatistic;
    public static TeamStatistics.TeamStatisticsModel halfTimeStatistics;
    public static TeamStatistics.TeamStatisticsModel underOverStatistic;
    public static TeamStatistics.TeamStatisticsModel totalGoalsStatistic;

    public static void setTeamStatistic(TeamStatistics teamStatistics, TeamStatisticAdapter.TeamStatisticType statisticType) {

        // Only emptiness is checked, so HOME needs at least two entries and AWAY at least three,
        // or get throws IndexOutOfBoundsException.
        if (teamStatistics == null || teamStatistics.teamStatistics == null || teamStatistics.teamStatistics.size() <= 0) {
            return;
        }

        if (statisticType == TeamStatisticAdapter.TeamStatisticType.GENERAL) {

            matchResultStatistic = teamStatistics.teamStatistics.get(0);
            halfTimeStatistics = teamStatistics.teamStatistics.get(0);
            underOverStatistic = teamStatistics.teamStatistics.get(0);
            totalGoalsStatistic = teamStatistics.teamStatistics.get(0);

        } else if (statisticType == TeamStatisticAdapter.TeamStatisticType.HOME) {

            matchResultStatistic = teamStatistics.teamStatistics.get(1);
            halfTimeStatistics = teamStatistics.teamStatistics.get(1);
            underOverStatistic = teamStatistics.teamStatistics.get(1);
            totalGoalsStatistic = teamStatistics.teamStatistics.get(1);

        } else if (statisticType == TeamStatisticAdapter.TeamStatisticType.AWAY) {

            matchResultStatistic = teamStatistics.teamStatistics.get(2);
            halfTimeStatistics = teamStatistics.teamStatistics.get(2);
            underOverStatistic = teamStatistics.teamStatistics.get(2);
            totalGoalsStatistic = teamStatistics.teamStatistics.get(2);
        }
    }

}

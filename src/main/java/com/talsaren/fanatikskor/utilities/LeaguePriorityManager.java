/*
 * Reorders tournaments so that those equal to AppSettings' preferred tournaments come first, in
 * preference order, followed by the rest in their original order.
 */
package com.talsaren.fanatikskor.utilities;

import com.talsaren.fanatikskor.model.Tournament;
import com.talsaren.fanatikskor.model.TournamentV2;

import java.util.ArrayList;

public class LeaguePriorityManager {

    /**
     * Matching calls TournamentV2.equals on a Tournament. The input list is modified, since
     * matched entries are removed from it before the rest is appended.
     */
    public ArrayList<Tournament> sortLiveScoresDependsOnPriority(ArrayList<Tournament> allTournaments) {
        ArrayList<Tournament> result = new ArrayList<>();
        ArrayList<Tournament> tournamentsToRemove = new ArrayList<>();
        for(TournamentV2 pref : AppSettings.getSettings().getPreferredTournamentsV2()) {
            for(Tournament ongoing : allTournaments) {
                if(pref.equals(ongoing)) {
                    result.add(ongoing);
                    tournamentsToRemove.add(ongoing);
                }
            }
        }
        allTournaments.removeAll(tournamentsToRemove);
        result.addAll(allTournaments);
        return result;
    }
}

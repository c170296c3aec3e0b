/*
 * Persisted user settings (current sport, list order and preferred tournaments), stored as one
 * object under the Hawk key AppSettings. getSettings reads that object from Hawk on every call,
 * fills missing fields with defaults (soccer, by league, an empty list) and saves each fill. The
 * instance methods reload through getSettings, change the static appSettings and save it.
 * saveSettings writes whatever the static field holds at that moment, so it relies on an earlier
 * getSettings.
 */
package com.talsaren.fanatikskor.utilities;

import android.content.Context;

import com.talsaren.fanatikskor.extensions.enums.OrderType;
import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.talsaren.fanatikskor.model.Tournament;
import com.talsaren.fanatikskor.model.TournamentV2;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

public class AppSettings {


    /**
     * The object last loaded by getSettings; saveSettings writes exactly this reference.
     */
    private static AppSettings appSettings;
    private ArrayList<Tournament> preferredTournaments;

    private ArrayList<TournamentV2> preferredTournamentsV2;


    public SportType currentSport;
    public OrderType currentOrder;



    public static AppSettings getSettings() {
        appSettings = Hawk.get("AppSettings");

        // First run, or nothing stored: defaults are applied and saved at once.
        if (appSettings == null) {
            appSettings = new AppSettings();
            appSettings.currentSport = SportType.CS_SOCCER;
            appSettings.currentOrder = OrderType.OT_BY_LEAGUE;
            AppSettings.saveSettings();
        }
        // A stored object can lack a field; each missing one gets its default and is saved
        // separately.
        if (appSettings.currentSport == null) {
            appSettings.currentSport = SportType.CS_SOCCER;
            AppSettings.saveSettings();
        }
        if (appSettings.currentOrder == null) {
            appSettings.currentOrder = OrderType.OT_BY_LEAGUE;
            AppSettings.saveSettings();
        }

        if (appSettings.preferredTournamentsV2 == null) {
            appSettings.preferredTournamentsV2 = new ArrayList<>();
            AppSettings.saveSettings();
        }

        return appSettings;
    }

    public static void saveSettings() {
        Hawk.put("AppSettings", appSettings);
    }

    public void changeCurrentSport(SportType newSport) {
        // Reloads first, so the change is applied to the latest stored copy.
        appSettings = getSettings();
        appSettings.currentSport = newSport;
        AppSettings.saveSettings();
    }

    public void changeCurrentOrder(OrderType newOrder) {
        appSettings = getSettings();
        appSettings.currentOrder = newOrder;
        AppSettings.saveSettings();
    }

    public void changeCurrentOrderWithoutSaving(OrderType newOrder) {
        appSettings = getSettings();
        appSettings.currentOrder = newOrder;
        AppSettings.saveSettings();
    }

    public void setTutorialhasShowed(Context c) {
    }

    public ArrayList<Tournament> getPreferredTournaments() {
        return preferredTournaments;
    }

    public ArrayList<TournamentV2> getPreferredTournamentsV2() {
        return preferredTournamentsV2;
    }

    public void addPreferredTournament(ArrayList<TournamentV2> tournament) {
        appSettings = getSettings();
        // Replaces the whole list instead of appending, so an empty argument clears every
        // preferred tournament.
        appSettings.preferredTournamentsV2.clear();
        appSettings.preferredTournamentsV2.addAll(tournament);
        AppSettings.saveSettings();
    }

    public void addPreferredTournamentForOneTime(ArrayList<TournamentV2> tournament)
    {
        // Unlike addPreferredTournament, this does not reload first; it appends to the current
        // static instance, so getSettings must have run, and a null argument throws.
        appSettings.preferredTournamentsV2.addAll(tournament);
        AppSettings.saveSettings();
    }

    public void removePreferredTournament(String tournament) {

        appSettings = getSettings();
        // Removes every entry whose tournamentID matches ignoring case; the i-- after a removal
        // rechecks index i, which now holds the next element. Example: with [A, a, B] and "a", i=0
        // removes A, i=0 again removes a, and B is kept.
        for(int i=0;i<appSettings.preferredTournamentsV2.size();i++)
        {
            if(appSettings.preferredTournamentsV2.get(i)!=null && appSettings.preferredTournamentsV2.get(i).tournamentID!=null && appSettings.preferredTournamentsV2.get(i).tournamentID.equalsIgnoreCase(tournament))
            {
                appSettings.preferredTournamentsV2.remove(appSettings.preferredTournamentsV2.get(i));
                i--;
            }
        }

        AppSettings.saveSettings();
    }


}

/*
 * Decides when to send the user to the rate-us screen, keeping its whole state in Hawk under the
 * key "RateUsHelper". getInstance reads that record on every call; on first use it creates one
 * stamped with the current time and saves it. Each mutator saves right after changing a field.
 * shouldNavigateToRateUs answers false once neverShowRateUs has run. Otherwise it needs two days
 * since first open, or seven days since showRateUsAfterOneWeek was last called.
 */
package com.talsaren.fanatikskor.utilities;

import com.orhanobut.hawk.Hawk;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class RateUsHelper {

    private static RateUsHelper rateUsHelper;

    private Calendar fistOpenDate;
    private Calendar lastOpenDate;
    private boolean shouldShowAfterOneWeek;
    private boolean showRateUs = true;

    private static void saveSettings() {
        Hawk.put("RateUsHelper", rateUsHelper);
    }

    public static RateUsHelper getInstance() {
        rateUsHelper = Hawk.get("RateUsHelper");

        if (rateUsHelper == null) {
            rateUsHelper = new RateUsHelper();
            rateUsHelper.fistOpenDate = Calendar.getInstance();
            saveSettings();
        }

        return rateUsHelper;
    }

    public boolean shouldNavigateToRateUs() {
        if (!showRateUs) {
            return false;
        }

        long today = Calendar.getInstance().getTimeInMillis();
        long fisOpenDate = fistOpenDate.getTimeInMillis();
        // The gap is made absolute, so a clock set back still counts: 2.9 days gives 2.
        long periodInDays = TimeUnit.MILLISECONDS.toDays(Math.abs(today - fisOpenDate));

        // Example: first opened 3 days ago and never postponed, so 3 >= 2 gives true.
        if (!shouldShowAfterOneWeek && periodInDays >= 2) {
            return true;
        }

        // lastOpenDate is set together with this flag, so it is present here.
        if (shouldShowAfterOneWeek) {
            long lastOpenDate = this.lastOpenDate.getTimeInMillis();
            periodInDays = TimeUnit.MILLISECONDS.toDays(Math.abs(today - lastOpenDate));
            return (periodInDays >= 7);
        }

        return false;
    }

    public void showRateUsAfterOneWeek() {
        this.shouldShowAfterOneWeek = true;
        this.lastOpenDate = Calendar.getInstance();
        saveSettings();
    }

    public void neverShowRateUs() {
        this.showRateUs = false;
        saveSettings();
    }

}

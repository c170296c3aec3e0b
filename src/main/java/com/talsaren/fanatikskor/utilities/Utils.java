/*
 * Groups static helpers used across the app. They cover unit and screen-size conversion, image and
 * ad loading, dialogs, date, number and phone formatting, promotion colour lookup, tournament
 * ordering, the device ID, first-open flags, sport code mapping and version comparison. Many read
 * the static MainActivity.activity for resources or as their Context, so that activity must be set
 * before they run; the rest take a Context or plain values. Persistent state lives only in shared
 * preferences: the generated device ID in its own file, and the first-opening flag in the default
 * preferences.
 */
package com.talsaren.fanatikskor.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.talsaren.fanatikskor.model.PromotionColor;
import com.talsaren.fanatikskor.model.TournamentV2;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class Utils {

    /**
     * Passes the current Firebase instance ID token straight to the callback on the calling
     * thread. getToken can return null while the token is still being generated, so receivers must
     * accept null.
     */
    @SuppressLint("StaticFieldLeak")
    public static void getGcmPushToken(PushTokenCallBack pushTokenCallBack) {
        pushTokenCallBack.onReceived(FirebaseInstanceId.getInstance().getToken());
    }

    public interface PushTokenCallBack {
        void onReceived(String pushToken);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 15 dp at density
     * 2.75 gives 41.25 + 0.5 = 41.75, so 41 px. Needs MainActivity.activity to be set.
     */
    public static int setDpToPx(int dp) {
        DisplayMetrics displayMetrics = MainActivity.activity.getResources().getDisplayMetrics();
        int px = (int) (dp * (displayMetrics.density) + 0.5f);
        return px;
    }

    /**
     * convert pixels to dp
     */
    public static float dpFromPx(final Context context, final float px) {
        // No rounding: 300 px at density 2.0 gives 150.0 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * get screen width in dp
     */
    public static float getScreenWithInDp() {
        // Width in pixels over density, so 1080 px at density 3.0 gives 360 dp; needs
        // MainActivity.activity.
        DisplayMetrics displayMetrics = MainActivity.activity.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        return dpWidth;
    }

    /**
     * screen height in dp
     */
    public static float getScreenHeightInDp() {
        DisplayMetrics displayMetrics = MainActivity.activity.getResources().getDisplayMetrics();
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        return dpHeight;
    }

    /**
     * screen height in pixel
     */
    public static int getScreenHeightInPx() {
        // Reads metrics from the activity's default display rather than from resources, unlike the
        // dp helpers above.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        MainActivity.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        return height;
    }

    /**
     * load image
     */
    public static void loadImage(String imageUrl, ImageView heroImage) {

        // A null or empty URL loads nothing and leaves the view's current image in place. Picasso
        // loads asynchronously, bound to MainActivity.activity.
        if (imageUrl != null && imageUrl.length() > 0) {
            Picasso.with(MainActivity.activity)
                    .load(imageUrl)
                    .into(heroImage);

        }
    }

    /**
     * Appends one PromotionColor per title to promotionColors without clearing it, so calling
     * twice adds the entries twice. Titles compare case-insensitively. A null title gets gray like
     * "Alt Lig", and a title that matches no branch keeps the color a new PromotionColor starts
     * with.
     */
    public static void fillPromotionsColorAndTitle(ArrayList<String> getJsonTitle, ArrayList<PromotionColor> promotionColors) {
        for (int i = 0; i < getJsonTitle.size(); i++) {
            PromotionColor tmpPromotionColors = new PromotionColor();
            tmpPromotionColors.promotionTitle = getJsonTitle.get(i);

            if (tmpPromotionColors.promotionTitle == null) {
                tmpPromotionColors.color = ContextCompat.getColor(MainActivity.activity, R.color.gray);

            } else if (tmpPromotionColors.promotionTitle.equalsIgnoreCase("Şampiyonlar Ligi")
                    || tmpPromotionColors.promotionTitle.equalsIgnoreCase("Üst Lig")
                    || tmpPromotionColors.promotionTitle.equalsIgnoreCase("Üst Tur")) {

                tmpPromotionColors.color = ContextCompat.getColor(MainActivity.activity, R.color.veryLightBlue);
            } else if (tmpPromotionColors.promotionTitle.equalsIgnoreCase("Şampiyonlar Ligi Ön Eleme")
                    || tmpPromotionColors.promotionTitle.equalsIgnoreCase("Yükselme Play Off")) {

                tmpPromotionColors.color = ContextCompat.getColor(MainActivity.activity, R.color.blue);

            } else if (tmpPromotionColors.promotionTitle.equalsIgnoreCase("UEFA Avrupa Ligi")) {

                tmpPromotionColors.color = ContextCompat.getColor(MainActivity.activity, R.color.lightOrange);
            } else if (tmpPromotionColors.promotionTitle.equalsIgnoreCase("UEFA Avrupa Ligi Ön Eleme")) {

                tmpPromotionColors.color = ContextCompat.getColor(MainActivity.activity, R.color.lightPink);
            } else if (tmpPromotionColors.promotionTitle.equalsIgnoreCase("Alt Lig")) {

                tmpPromotionColors.color = ContextCompat.getColor(MainActivity.activity, R.color.gray);
            } else if (tmpPromotionColors.promotionTitle.equalsIgnoreCase("Ligden Düşme Play Off")) {

                tmpPromotionColors.color = ContextCompat.getColor(MainActivity.activity, R.color.lowDarkRed);
            }
            promotionColors.add(tmpPromotionColors);
        }
    }

    /**
     * Returns the first entry whose non-null title equals promotionTitle ignoring case. Returns
     * null when none match, including when promotionTitle is null.
     */
    public static PromotionColor getNeededPromotionColor(String promotionTitle, ArrayList<PromotionColor> promotionColors) {
        for (PromotionColor promotionColor : promotionColors) {
            if (promotionColor.promotionTitle != null && promotionColor.promotionTitle.equalsIgnoreCase(promotionTitle)) {
                return promotionColor;
            }
        }
        return null;
    }

    /**
     * Builds a new formatter on each call, giving year-month-day; a null date gives an empty
     * string rather than an exception.
     */
    public static String convertoToRequestParameterFormat(Date date) {
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return format.format(date);
        }

        return "";
    }

    public static String convertoToDisplayFormat(Date date) {
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());
            return format.format(date);
        }

        return "";
    }

    /**
     * Pads to at least two digits: 7 gives "07", 12 stays "12" and 123 stays "123".
     */
    public static String convertoToDisplayFormat(int number) {
        return String.format(Locale.getDefault(), "%02d", number);
    }

    /**
     * US symbols keep '.' as the decimal separator whatever the device locale. The pattern forces
     * exactly two decimals and no grouping, so 1234.5 gives "1234.50" and 0.456 gives "0.46".
     */
    public static String formatDouble(Double aDouble) {
        return new DecimalFormat("####0.00", new DecimalFormatSymbols(Locale.US)).format(aDouble);
    }

    public static String stripPhoneNumber(String phoneNumber) {
        // Null or empty input returns an empty string.
        if (phoneNumber == null || phoneNumber.length() == 0) return "";
        // Removes only these five characters; other symbols such as '+' stay.
        phoneNumber = phoneNumber.replace("(", "").replace(")", "").replace(" ", "").replace("_", "").replace("-", "");
        // Drops a single leading zero after stripping: "0 (12) 3-4" becomes "01234", then "1234".
        if (phoneNumber.length() > 0 && phoneNumber.charAt(0) == '0') phoneNumber = phoneNumber.substring(1, phoneNumber.length());
        return phoneNumber;
    }


    /**
     * Shows a one-button dialog labelled "Tamam" on MainActivity.activity; there is no callback,
     * so it only informs.
     */
    public static void showMaterialDialog(String title, String text) {
        new MaterialDialog.Builder(MainActivity.activity)
                .title(title)
                .content(text)
                .positiveText("Tamam")
                .build()
                .show();

    }


    /**
     * Reorders the given list in place and returns the same object. Live tournaments come first,
     * then favourites by case-insensitive ID in their preference order, then the rest in their old
     * order.
     */
    public static ArrayList<TournamentV2> sortLiveScoresDependsOnPriority(ArrayList<TournamentV2> tournaments) {
        ArrayList<TournamentV2> favTournaments = new ArrayList<>();
        ArrayList<TournamentV2> liveTournaments = new ArrayList<>();

        for (TournamentV2 tournament : tournaments) {
            // Live tournaments are found by the exact, case-sensitive name "Canlı Maçlar".
            if (tournament.tournamentName != null && tournament.tournamentName.equals("Canlı Maçlar")) {
                liveTournaments.add(tournament);
            }
        }
        // Favourites are collected in the order of the preferred list, not of tournaments. A
        // preferred ID that matches several tournaments adds each of them, and a repeated
        // preferred ID adds its match again.
        if (AppSettings.getSettings().getPreferredTournamentsV2() != null) {
            for (TournamentV2 favTournament : AppSettings.getSettings().getPreferredTournamentsV2()) {
                for (TournamentV2 tournament : tournaments) {
                    // Null preferred entries or IDs are skipped, and a null tournamentID never
                    // matches because equalsIgnoreCase(null) is false.
                    if (favTournament != null && favTournament.tournamentID != null) {
                        if (favTournament.tournamentID.equalsIgnoreCase(tournament.tournamentID)) {

                            favTournaments.add(tournament);
                        }
                    }
                }
            }
        }

        // removeAll drops every element equal to one in either group, then both groups go back in
        // at index 0. Live goes in last so it ends up in front of the favourites. A tournament
        // that is both live and a favourite ends up in the list twice.
        tournaments.removeAll(favTournaments);
        tournaments.removeAll(liveTournaments);
        tournaments.addAll(0, favTournaments);
        tournaments.addAll(0, liveTournaments);
        return tournaments;
    }


    /**
     * Adds the view to parent before configuring and loading it. Size (MEDIUM_RECTANGLE, 300x250)
     * and ad unit ID are set before loadAd, which needs both.
     */
    public static void add300_250_advert(LinearLayout parent, String adUnitID) {
        // Create an ad.
        PublisherAdView adView = new PublisherAdView(MainActivity.activity);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // 15 dp above and below, converted through setDpToPx.
        params.setMargins(0, Utils.setDpToPx(15), 0, Utils.setDpToPx(15));
        adView.setLayoutParams(params);
        parent.addView(adView);

        adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(adUnitID);

        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);


    }

    /**
     * Returns a random UUID made on the first call and stored in the private preferences file
     * PREF_UNIQUE_ID under a key of the same name. Later calls return that same value until the
     * app's data is cleared.
     */
    @SuppressLint({"HardwareIds", "ApplySharedPref"})
    public static String getDeviceId(Context context) {
        String prefName = "PREF_UNIQUE_ID";
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                prefName, Context.MODE_PRIVATE);
        final String id = "PREF_UNIQUE_ID";
        String uniqueID = sharedPrefs.getString(id, null);

        if (uniqueID == null) {


            uniqueID = UUID.randomUUID().toString();


            SharedPreferences.Editor editor = sharedPrefs
                    .edit();
            editor.putString(id, uniqueID);
            // commit writes synchronously, so the ID is stored before it is returned.
            editor.commit();
        }
        // Logs the ID to Crashlytics on every call, at ASSERT priority.
        Crashlytics.log(Log.ASSERT, "uuid :", uniqueID);
        return uniqueID;
    }


    /**
     * Maps each sport to its numeric code as a string; any other value falls back to the soccer
     * code "1".
     */
    public static String getSportCode(SportType sportType) {
        switch (sportType) {
            case CS_SOCCER:
                return "1";
            case CS_BASKETBALL:
                return "23";
            case CS_VOLLEYBALL:
                return "51";
            case CS_HANDBALL:
                return "7";
            default:
                return "1";
        }
    }

    /**
     * Matches exact lowercase names only, so "Soccer" falls back to CS_SOCCER like any unknown
     * name. A null argument throws NullPointerException from the String switch.
     */
    public static SportType getSportTypeFromString(String sportType) {
        switch (sportType) {
            case "soccer":
                return SportType.CS_SOCCER;
            case "basketball":
                return SportType.CS_BASKETBALL;
            case "volleyball":
                return SportType.CS_VOLLEYBALL;
            case "handball":
                return SportType.CS_HANDBALL;
            default:
                return SportType.CS_SOCCER;
        }
    }

    /**
     * Reads versionName of this app's own package through the PackageManager.
     */
    public static String appVersion(Context context) {
        PackageInfo pInfo = null;


        // check version
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return pInfo.versionName;
    }

    /**
     * Compares two version strings.
     * <p>
     * Use this instead of String.compareTo() for a non-lexicographical
     * comparison that works for version strings. e.g. "1.10".compareTo("1.6").
     *
     * @param appVersion appVersion name
     * @param minVersion minVersion name
     * @return 1, 0 or -1 if appVersion is greater, equal or smaller than minVersion respectively.
     */
    public static int versionCompare(String appVersion, String minVersion) {
        // Example: "1.10" vs "1.6" matches at index 0 and differs at index 1, where 10 > 6, so the
        // result is 1.
        String[] v1Arr = appVersion.split("\\.");
        String[] v2Arr = minVersion.split("\\.");

        //compare parts
        int lengthMin = Math.min(v1Arr.length, v2Arr.length);
        int index = 0;
        // Parts are compared as text first, so "1.01" and "1.1" differ at index 1 and then compare
        // equal as numbers, returning 0.
        for (; index < lengthMin; index++) {
            if (!v1Arr[index].equals(v2Arr[index])) {
                break;
            }
        }

        // When all shared parts are equal, the longer string counts as greater: "1.2" vs "1.2.1"
        // gives signum(2 - 3) = -1.
        if (index >= v1Arr.length || index >= v2Arr.length) {
            //arrays equal for the min length
            int size = v1Arr.length - v2Arr.length;
            return Integer.signum(size);
        }

        //parts differ
        Integer integerPart1 = Integer.valueOf(v1Arr[index]);
        // A non-numeric part at the first differing position throws NumberFormatException.
        Integer integerPart2 = Integer.valueOf(v2Arr[index]);

        return Integer.signum(integerPart1.compareTo(integerPart2));
    }


    /**
     * Deletes children depth first and stops at the first failure, returning false and leaving the
     * rest. A plain file skips the loop and is deleted directly.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {

                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        // The directory is now empty so delete it
        return dir.delete();
    }


    public static void setFirstOpening(Context context) {
        // Stores true under "firstOpening" in the default preferences; apply writes
        // asynchronously.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("firstOpening", true).apply();
    }

    public static boolean getFirtstOpening(Context context) {
        // Returns false until setFirstOpening has run for this app's data.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("firstOpening", false);
    }


    /**
     * NFD splits accented letters into a base letter plus combining marks, which the regex then
     * removes: "çiğ" becomes "cig" and "İ" becomes "I". Dotless ı has no decomposition and stays
     * unchanged.
     */
    public static String withoutDiacritics(String val) {
        String n = Normalizer.normalize(val, Normalizer.Form.NFD);
        n = n.replaceAll("(?s)\\p{InCombiningDiacriticalMarks}", "");
        return n;
    }


}

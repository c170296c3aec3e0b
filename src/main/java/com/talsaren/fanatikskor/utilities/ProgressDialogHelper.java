/*
 * Shows at most one of each of two blocking progress dialogs: a titled MaterialDialog on
 * MainActivity.activity, and a circular ProgressDialog from CanliSkorProgressDialog. Static fields
 * hold the current dialogs. Each show method returns early while its dialog is showing, and
 * dismiss clears the fields so the next show builds a fresh dialog.
 */
package com.talsaren.fanatikskor.utilities;

import android.app.ProgressDialog;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.extensions.CanliSkorProgressDialog;

public class ProgressDialogHelper {
    public static MaterialDialog progressDialogWithTitle;
    public static ProgressDialog progressDialog;

    public static void showProgressDialog(String title) {
        // Returns early so that only one titled dialog is shown at a time and dismiss closes it.
        if (progressDialogWithTitle != null && progressDialogWithTitle.isShowing()) {
            return;
        }

        progressDialogWithTitle = new MaterialDialog.Builder(MainActivity.activity)
                .title(title)
                .content("Lütfen Bekleyin")
                .progress(true, 0)
                .show();

        // Set after show, so that only dismiss closes the dialog.
        progressDialogWithTitle.setCancelable(false);
    }

    public static void showCircularProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }

        progressDialog = CanliSkorProgressDialog.builder();

        // A failed show is logged to Crashlytics instead of thrown, and the field stays set.
        try{
            Crashlytics.log(Log.ASSERT, "Show", "Show");
            progressDialog.show();
        }
        catch (Exception ex) {
            Crashlytics.log(Log.ASSERT, "Exception", ex.toString());
        }
    }

    /**
     * Closes whichever dialogs are showing and ignores errors from dismissing. A field is cleared
     * only when its dialog was showing.
     */
    public static void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {

            }
            progressDialog = null;
        }

        if (progressDialogWithTitle != null && progressDialogWithTitle.isShowing()) {
            try {
                progressDialogWithTitle.dismiss();
            } catch (Exception e) {

            }
            progressDialogWithTitle = null;
        }
    }
}

/*
 * Spinner dialog bound to whichever static activity reference is set, MainActivity first and
 * otherwise SplashActivity. builder returns it indeterminate and non-cancellable, and onCreate
 * picks the layout that matches the chosen activity and shows it in a transparent, undimmed
 * window.
 */
package com.talsaren.fanatikskor.extensions;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.activities.SplashActivity;

public class CanliSkorProgressDialog extends ProgressDialog {

    /**
     * The dialog needs an activity context; when MainActivity.activity is null, the splash
     * activity is used instead.
     */
    public CanliSkorProgressDialog() {
        super(MainActivity.activity != null ? MainActivity.activity : SplashActivity.activity);
    }

    public static CanliSkorProgressDialog builder(){
        CanliSkorProgressDialog progressDialog = new CanliSkorProgressDialog();
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int layout = 0;

        if(MainActivity.activity != null) {
            layout = R.layout.dialog_progress;
        } else {
            layout = R.layout.dialog_progress_splash;
        }

        setContentView(layout);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Removes the default dialog background and the screen dimming, so only the custom layout
        // shows over the content.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}

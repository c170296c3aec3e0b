/*
 * ButterKnife view binding for MainActivity. The constructor looks up the two tutorial image views
 * by id in the given root and assigns them to the activity's fields, failing if either is missing
 * or has the wrong type. unbind clears those fields and the target.
 */
package com.talsaren.fanatikskor.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.tutorialIV = Utils.findRequiredViewAsType(source, R.id.tutorial1IV, "field 'tutorialIV'", ImageView.class);
        target.tutorialothersIV = Utils.findRequiredViewAsType(source, R.id.tutorialothersIV, "field 'tutorialothersIV'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because the first one set the target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tutorialIV = null;
        target.tutorialothersIV = null;
    }
}

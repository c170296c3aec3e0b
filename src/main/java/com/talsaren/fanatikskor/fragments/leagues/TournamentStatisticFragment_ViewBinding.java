/*
 * Binds TournamentStatisticFragment's four view fields to their ids in the layout and routes the
 * back button's clicks to onBackPressed. unbind nulls those fields and removes the click listener,
 * and it throws if called a second time.
 */
package com.talsaren.fanatikskor.fragments.leagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class TournamentStatisticFragment_ViewBinding implements Unbinder {
    private TournamentStatisticFragment target;

    /**
     * Only the back button is kept here, since the fragment has no field for it and its listener
     * must still be removed on unbind.
     */
    private View backButtonView;

    @UiThread
    public TournamentStatisticFragment_ViewBinding(final TournamentStatisticFragment target, View source) {
        this.target = target;

        View view;
        target.statisticsRV = Utils.findRequiredViewAsType(source, R.id.statisticsRV, "field 'statisticsRV'", RecyclerView.class);
        target.alertTV = Utils.findRequiredViewAsType(source, R.id.alertTV, "field 'alertTV'", TextView.class);
        target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
        target.headerLL = Utils.findRequiredViewAsType(source, R.id.headerLL, "field 'headerLL'", LinearLayout.class);
        // btnBack is looked up only as a click target and is never stored in a fragment field.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackPressed'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TournamentStatisticFragment target = this.target;
        if (target == null) {
            // Thrown on a second unbind, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.statisticsRV = null;
        target.alertTV = null;
        target.txtHeader = null;
        target.headerLL = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}

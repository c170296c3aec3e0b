/*
 * Connects ScoreTableFragment to its layout. The constructor finds each required view by id, casts
 * it into the fragment's matching field, and attaches listeners that call the fragment's handler
 * for each of the three tab buttons. unbind undoes this by nulling the fragment's view fields and
 * detaching the listeners. It may run only once per binding.
 */
package com.talsaren.fanatikskor.fragments.leagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class ScoreTableFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the fragment's fields; it is set to null on unbind, which is how a
     * second call is detected.
     */
    private ScoreTableFragment target;

    /**
     * The button views are kept here as well, so their listeners can still be removed after the
     * fragment's fields are nulled.
     */
    private View generalLeagueTableView;
    private View homeLeagueTableView;
    private View awayLeagueTableView;

    @UiThread
    public ScoreTableFragment_ViewBinding(final ScoreTableFragment target, View source) {
        this.target = target;

        View view;
        // Butter Knife throws if a required id is missing or has the wrong type, and names the
        // field in its message.
        target.scoreTableRV = Utils.findRequiredViewAsType(source, R.id.scoreTableRV, "field 'scoreTableRV'", RecyclerView.class);
        target.seperator1FL = Utils.findRequiredViewAsType(source, R.id.seperator1FL, "field 'seperator1FL'", FrameLayout.class);
        target.seperator2FL = Utils.findRequiredViewAsType(source, R.id.seperator2FL, "field 'seperator2FL'", FrameLayout.class);
        // Each button is both a field and a click target, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.btnGeneralLeagueTable, "field 'btnGeneralLeagueTable' and method 'onbtnGeneralLeagueTableClicked'");
        target.btnGeneralLeagueTable = Utils.castView(view, R.id.btnGeneralLeagueTable, "field 'btnGeneralLeagueTable'", TextView.class);
        generalLeagueTableView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap rebuilds the adapter only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onbtnGeneralLeagueTableClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnHomeLeagueTable, "field 'btnHomeLeagueTable' and method 'onbtnHomeLeagueTableClicked'");
        target.btnHomeLeagueTable = Utils.castView(view, R.id.btnHomeLeagueTable, "field 'btnHomeLeagueTable'", TextView.class);
        homeLeagueTableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onbtnHomeLeagueTableClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAwayLeagueTable, "field 'btnAwayLeagueTable' and method 'onbtnAwayLeagueTableClicked'");
        target.btnAwayLeagueTable = Utils.castView(view, R.id.btnAwayLeagueTable, "field 'btnAwayLeagueTable'", TextView.class);
        awayLeagueTableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onbtnAwayLeagueTableClicked();
            }
        });
        target.alertTV = Utils.findRequiredViewAsType(source, R.id.alertTV, "field 'alertTV'", TextView.class);
        target.scoreTablesLL = Utils.findRequiredViewAsType(source, R.id.scoreTablesLL, "field 'scoreTablesLL'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken before this.target is cleared, so the fragment's fields can still
        // be nulled through it.
        ScoreTableFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.scoreTableRV = null;
        target.seperator1FL = null;
        target.seperator2FL = null;
        target.btnGeneralLeagueTable = null;
        target.btnHomeLeagueTable = null;
        target.btnAwayLeagueTable = null;
        target.alertTV = null;
        target.scoreTablesLL = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the fragment.
        generalLeagueTableView.setOnClickListener(null);
        generalLeagueTableView = null;
        homeLeagueTableView.setOnClickListener(null);
        homeLeagueTableView = null;
        awayLeagueTableView.setOnClickListener(null);
        awayLeagueTableView = null;
    }
}

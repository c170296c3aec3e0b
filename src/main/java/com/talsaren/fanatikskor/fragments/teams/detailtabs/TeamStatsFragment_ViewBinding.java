/*
 * Connects TeamStatsFragment's annotated fields to views found by id in the source view and routes
 * clicks on the three toggle TextViews to the fragment's handlers. The constructor fails fast when
 * a required view is missing or of the wrong type. The toggle views are kept in fields so unbind
 * can detach their listeners. unbind clears the fragment's view fields and may run only once per
 * binding.
 */
package com.talsaren.fanatikskor.fragments.teams.detailtabs;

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

public class TeamStatsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private TeamStatsFragment target;

  /**
   * These three fields hold the General, Home and Away toggle views respectively, only so unbind
   * can remove their click listeners.
   */
  private View view7f0d01f9;

  private View view7f0d01fb;

  private View view7f0d01f8;

  @UiThread
  public TeamStatsFragment_ViewBinding(final TeamStatsFragment target, View source) {
    this.target = target;

    View view;
    target.statisticsRV = Utils.findRequiredViewAsType(source, R.id.statisticsRV, "field 'statisticsRV'", RecyclerView.class);
    target.seperator1FL = Utils.findRequiredViewAsType(source, R.id.seperator1FL, "field 'seperator1FL'", FrameLayout.class);
    target.seperator2FL = Utils.findRequiredViewAsType(source, R.id.seperator2FL, "field 'seperator2FL'", FrameLayout.class);
    // Looked up as a plain View first because the same instance is needed both for the typed field
    // and for the listener; the description string appears in the error if lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.btnGeneralLeagueTable, "field 'btnGeneralLeagueTable' and method 'onbtnGeneralLeagueTableClicked'");
    target.btnGeneralLeagueTable = Utils.castView(view, R.id.btnGeneralLeagueTable, "field 'btnGeneralLeagueTable'", TextView.class);
    view7f0d01f9 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbtnGeneralLeagueTableClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHomeLeagueTable, "field 'btnHomeLeagueTable' and method 'onbtnHomeLeagueTableClicked'");
    target.btnHomeLeagueTable = Utils.castView(view, R.id.btnHomeLeagueTable, "field 'btnHomeLeagueTable'", TextView.class);
    view7f0d01fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbtnHomeLeagueTableClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAwayLeagueTable, "field 'btnAwayLeagueTable' and method 'onbtnAwayLeagueTableClicked'");
    target.btnAwayLeagueTable = Utils.castView(view, R.id.btnAwayLeagueTable, "field 'btnAwayLeagueTable'", TextView.class);
    view7f0d01f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbtnAwayLeagueTableClicked();
      }
    });
    target.scoreTablesLL = Utils.findRequiredViewAsType(source, R.id.scoreTablesLL, "field 'scoreTablesLL'", LinearLayout.class);
    target.alertTV = Utils.findRequiredViewAsType(source, R.id.alertTV, "field 'alertTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamStatsFragment target = this.target;
    // A second unbind reaches this because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statisticsRV = null;
    target.seperator1FL = null;
    target.seperator2FL = null;
    target.btnGeneralLeagueTable = null;
    target.btnHomeLeagueTable = null;
    target.btnAwayLeagueTable = null;
    target.scoreTablesLL = null;
    target.alertTV = null;

    // Removing the listeners drops the views' reference, through the anonymous listener classes,
    // to the fragment.
    view7f0d01f9.setOnClickListener(null);
    view7f0d01f9 = null;
    view7f0d01fb.setOnClickListener(null);
    view7f0d01fb = null;
    view7f0d01f8.setOnClickListener(null);
    view7f0d01f8 = null;
  }
}

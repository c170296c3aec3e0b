/*
 * Binds TeamFixtureFragment's list and alert text to views in the given layout by id. unbind
 * clears both fields and may run only once.
 */
package com.talsaren.fanatikskor.fragments.teams.detailtabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class TeamFixtureFragment_ViewBinding implements Unbinder {
  private TeamFixtureFragment target;

  @UiThread
  public TeamFixtureFragment_ViewBinding(TeamFixtureFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.fixtureRV = Utils.findRequiredViewAsType(source, R.id.fixtureRV, "field 'fixtureRV'", RecyclerView.class);
    target.alertTV = Utils.findRequiredViewAsType(source, R.id.alertTV, "field 'alertTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamFixtureFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fixtureRV = null;
    target.alertTV = null;
  }
}

/*
 * Binds TeamStandingFragment's four view fields to views found by id in the given source view, and
 * nulls them on unbind. Construction is marked for the UI thread and must finish before the
 * fragment reads those fields. Unbind works once; after that, the cleared target makes another
 * call throw.
 */
package com.talsaren.fanatikskor.fragments.teams.detailtabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class TeamStandingFragment_ViewBinding implements Unbinder {

  private TeamStandingFragment target;

  @UiThread
  public TeamStandingFragment_ViewBinding(TeamStandingFragment target, View source) {
    this.target = target;
    // Each required lookup fails, naming the field, if the id is absent or the view has another
    // type.
    target.scoreTablesLL=(LinearLayout)Utils.findRequiredViewAsType(source, R.id.scoreTablesLL, "field 'scoreTablesLL'", LinearLayout.class);
    target.notfoundMatch=(TextView)Utils.findRequiredViewAsType(source, R.id.notfoundMatch, "field 'notfoundMatch'", TextView.class);
    target.alertTV=(TextView)Utils.findRequiredViewAsType(source, R.id.alertTV, "field 'alertTV'", TextView.class);
    target.scoreTableRV=(RecyclerView)Utils.findRequiredViewAsType(source, R.id.scoreTableRV, "field 'scoreTableRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamStandingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scoreTablesLL = null;
    target.notfoundMatch = null;
    target.alertTV = null;
    target.scoreTableRV = null;
  }
}

/*
 * Binds TeamLineupFragment's squad list and alert text to views found by id in the given source
 * view, and nulls them again on unbind. A second unbind throws, because the target is cleared on
 * the first.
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

public class TeamLineupFragment_ViewBinding implements Unbinder {

  private TeamLineupFragment target;

  @UiThread
  public TeamLineupFragment_ViewBinding(TeamLineupFragment target, View source) {
    this.target = target;
    // A missing view, or one of another type, fails the lookup here and names the field.
    target.squadRV=(RecyclerView)Utils.findRequiredViewAsType(source, R.id.squadRV, "field 'squadRV'", RecyclerView.class);
    target.alertTV=(TextView)Utils.findRequiredViewAsType(source, R.id.alertTV, "field 'alertTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamLineupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.squadRV = null;
    target.alertTV = null;
  }
}

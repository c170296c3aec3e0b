/*
 * Binds MatchLiveFragment's commentary list and empty-state text to their views by ID when
 * created, and sets both fields to null on unbind, throwing on a second unbind.
 */
package com.talsaren.fanatikskor.fragments.live.detailtabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class MatchLiveFragment_ViewBinding implements Unbinder {
  private MatchLiveFragment target;

  @UiThread
  public MatchLiveFragment_ViewBinding(MatchLiveFragment target, View source) {
    this.target = target;

    // The list uses the same liveRV ID as the bets tab, since both share one layout; either lookup
    // fails at bind time when its view is missing or has another type.
    target.liveRV = Utils.findRequiredViewAsType(source, R.id.liveRV, "field 'liveRV'", RecyclerView.class);
    target.txtNoSummary = Utils.findRequiredViewAsType(source, R.id.txtNoSummary, "field 'txtNoSummary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveRV = null;
    target.txtNoSummary = null;
  }
}

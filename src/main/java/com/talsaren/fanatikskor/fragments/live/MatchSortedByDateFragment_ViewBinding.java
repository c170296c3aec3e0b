/*
 * Connects MatchSortedByDateFragment's list and alert view fields to the views with matching ids
 * via findRequiredViewAsType, which fails on a missing or mistyped view. unbind sets both fields
 * back to null.
 */
package com.talsaren.fanatikskor.fragments.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class MatchSortedByDateFragment_ViewBinding implements Unbinder {
  private MatchSortedByDateFragment target;

  @UiThread
  public MatchSortedByDateFragment_ViewBinding(MatchSortedByDateFragment target, View source) {
    this.target = target;

    target.matchListRV = Utils.findRequiredViewAsType(source, R.id.matchListRV, "field 'matchListRV'", RecyclerView.class);
    target.alertTV = Utils.findRequiredViewAsType(source, R.id.alertTV, "field 'alertTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchSortedByDateFragment target = this.target;
    // The reference is cleared first, so calling unbind twice throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchListRV = null;
    target.alertTV = null;
  }
}

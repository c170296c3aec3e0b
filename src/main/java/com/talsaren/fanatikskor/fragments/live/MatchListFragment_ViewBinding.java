/*
 * Connects MatchListFragment's four view fields to the views with matching ids in the constructor,
 * using ButterKnife's findRequiredViewAsType, which fails when a view is missing or has another
 * type. unbind sets those fields back to null and drops its reference to the fragment.
 */
package com.talsaren.fanatikskor.fragments.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class MatchListFragment_ViewBinding implements Unbinder {
  private MatchListFragment target;

  @UiThread
  public MatchListFragment_ViewBinding(MatchListFragment target, View source) {
    this.target = target;

    target.matchListRV = Utils.findRequiredViewAsType(source, R.id.matchListRV, "field 'matchListRV'", RecyclerView.class);
    target.loadingFL = Utils.findRequiredViewAsType(source, R.id.loadingFL, "field 'loadingFL'", FrameLayout.class);
    target.noResultLL = Utils.findRequiredViewAsType(source, R.id.noResultLL, "field 'noResultLL'", LinearLayout.class);
    target.alertTV = Utils.findRequiredViewAsType(source, R.id.alertTV, "field 'alertTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchListFragment target = this.target;
    // The reference is cleared before the fields, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchListRV = null;
    target.loadingFL = null;
    target.noResultLL = null;
    target.alertTV = null;
  }
}

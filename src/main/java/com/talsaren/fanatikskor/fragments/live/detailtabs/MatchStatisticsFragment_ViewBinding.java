/*
 * Finds MatchStatisticsFragment's RecyclerView by id in the constructor and clears it in unbind,
 * which throws IllegalStateException if called a second time.
 */
package com.talsaren.fanatikskor.fragments.live.detailtabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class MatchStatisticsFragment_ViewBinding implements Unbinder {
  private MatchStatisticsFragment target;

  @UiThread
  public MatchStatisticsFragment_ViewBinding(MatchStatisticsFragment target, View source) {
    this.target = target;

    target.statisticsRV = Utils.findRequiredViewAsType(source, R.id.statisticsRV, "field 'statisticsRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchStatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statisticsRV = null;
  }
}

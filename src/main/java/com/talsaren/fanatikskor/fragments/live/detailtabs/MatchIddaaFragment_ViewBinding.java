/*
 * Binds MatchIddaaFragment's list field to the view with ID liveRV when created, and sets it back
 * to null on unbind, which throws if called a second time.
 */
package com.talsaren.fanatikskor.fragments.live.detailtabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class MatchIddaaFragment_ViewBinding implements Unbinder {
  private MatchIddaaFragment target;

  @UiThread
  public MatchIddaaFragment_ViewBinding(MatchIddaaFragment target, View source) {
    this.target = target;

    // The layout ID liveRV differs from the field name iddaaRV; a missing view or one of another
    // type makes this lookup fail at bind time.
    target.iddaaRV = Utils.findRequiredViewAsType(source, R.id.liveRV, "field 'iddaaRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchIddaaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iddaaRV = null;
  }
}

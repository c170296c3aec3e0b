/*
 * Binds MatchSummarySoccerFragment's list and empty-state text from a source view, and nulls them
 * again in unbind, which can succeed only once per binding.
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

public class MatchSummarySoccerFragment_ViewBinding implements Unbinder {
  private MatchSummarySoccerFragment target;

  @UiThread
  public MatchSummarySoccerFragment_ViewBinding(MatchSummarySoccerFragment target, View source) {
    this.target = target;

    // Fails when either id is missing or its view is not of the stated class. The quoted name
    // labels that failure.
    target.summaryRV = Utils.findRequiredViewAsType(source, R.id.summaryRV, "field 'summaryRV'", RecyclerView.class);
    target.txtNoSummary = Utils.findRequiredViewAsType(source, R.id.txtNoSummary, "field 'txtNoSummary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchSummarySoccerFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.summaryRV = null;
    target.txtNoSummary = null;
  }
}

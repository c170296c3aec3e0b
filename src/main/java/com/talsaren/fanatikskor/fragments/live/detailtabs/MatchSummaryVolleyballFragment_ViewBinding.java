/*
 * Connects MatchSummaryVolleyballFragment's annotated view fields to the views of an inflated
 * layout, and disconnects them again. The constructor looks up five ids in the source view and
 * assigns each view to the fragment. unbind nulls the same five fields and can succeed only once
 * per binding.
 */
package com.talsaren.fanatikskor.fragments.live.detailtabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class MatchSummaryVolleyballFragment_ViewBinding implements Unbinder {
  /**
   * This stays non-null from construction until the first unbind, and its null state is how a
   * second unbind is detected.
   */
  private MatchSummaryVolleyballFragment target;

  @UiThread
  public MatchSummaryVolleyballFragment_ViewBinding(MatchSummaryVolleyballFragment target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, makes the call fail. The
    // quoted field name is what that failure reports.
    target.periodsContainerLL = Utils.findRequiredViewAsType(source, R.id.periodsContainerLL, "field 'periodsContainerLL'", LinearLayout.class);
    target.txtHomeTeamName = Utils.findRequiredViewAsType(source, R.id.txtHomeTeamName, "field 'txtHomeTeamName'", TextView.class);
    target.txtAwayTeamName = Utils.findRequiredViewAsType(source, R.id.txtAwayTeamName, "field 'txtAwayTeamName'", TextView.class);
    target.headerPublihser = Utils.findRequiredViewAsType(source, R.id.headerPublisher, "field 'headerPublihser'", PublisherAdView.class);
    target.footerPublisher = Utils.findRequiredViewAsType(source, R.id.footerPublisher, "field 'footerPublisher'", PublisherAdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchSummaryVolleyballFragment target = this.target;
    // Because target is cleared before the fields, a second unbind throws here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment keeps no view references, and any later read of these
    // fields sees null.
    target.periodsContainerLL = null;
    target.txtHomeTeamName = null;
    target.txtAwayTeamName = null;
    target.headerPublihser = null;
    target.footerPublisher = null;
  }
}

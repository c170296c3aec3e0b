/*
 * Binds MatchSummaryHandballFragment's container and two banner fields from a source view, and
 * clears them in unbind, which can succeed only once.
 */
package com.talsaren.fanatikskor.fragments.live.detailtabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class MatchSummaryHandballFragment_ViewBinding implements Unbinder {
  private MatchSummaryHandballFragment target;

  @UiThread
  public MatchSummaryHandballFragment_ViewBinding(MatchSummaryHandballFragment target,
      View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, makes this lookup fail. The quoted text names
    // the field in that failure.
    target.periodsContainerLL = Utils.findRequiredViewAsType(source, R.id.periodsContainerLL, "field 'periodsContainerLL'", LinearLayout.class);
    target.headerPublihser = Utils.findRequiredViewAsType(source, R.id.headerPublisher, "field 'headerPublihser'", PublisherAdView.class);
    target.footerPublisher = Utils.findRequiredViewAsType(source, R.id.footerPublisher, "field 'footerPublisher'", PublisherAdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchSummaryHandballFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment holds no references to these views, and code reading them
    // afterwards sees null.
    target.periodsContainerLL = null;
    target.headerPublihser = null;
    target.footerPublisher = null;
  }
}

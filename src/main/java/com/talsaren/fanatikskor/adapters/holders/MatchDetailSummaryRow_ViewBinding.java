/*
 * Performs the ButterKnife binding for MatchDetailSummaryRow: the constructor assigns the event
 * icon, minute label and both player labels by id, and unbind nulls them. A lookup fails on a
 * missing view or a wrong type and names the field in its quoted string.
 */
package com.talsaren.fanatikskor.adapters.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class MatchDetailSummaryRow_ViewBinding implements Unbinder {
  private MatchDetailSummaryRow target;

  @UiThread
  public MatchDetailSummaryRow_ViewBinding(MatchDetailSummaryRow target, View source) {
    this.target = target;

    // The ivItemType field is bound to the view with id ivType, so the field name and the layout
    // id differ here.
    target.ivItemType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivItemType'", ImageView.class);
    target.txtMinute = Utils.findRequiredViewAsType(source, R.id.txtMinute, "field 'txtMinute'", TextView.class);
    target.txtPlayer1 = Utils.findRequiredViewAsType(source, R.id.txtPlayer1, "field 'txtPlayer1'", TextView.class);
    target.txtPlayer2 = Utils.findRequiredViewAsType(source, R.id.txtPlayer2, "field 'txtPlayer2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchDetailSummaryRow target = this.target;
    // target is cleared before the fields, so a repeated unbind throws here rather than running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemType = null;
    target.txtMinute = null;
    target.txtPlayer1 = null;
    target.txtPlayer2 = null;
  }
}

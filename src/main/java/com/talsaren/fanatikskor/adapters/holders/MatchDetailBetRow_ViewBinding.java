/*
 * Performs the ButterKnife binding for MatchDetailBetRow: the constructor looks up the bet name
 * label and the bets container by id and assigns them to the holder, and unbind clears them.
 * findRequiredViewAsType fails when a view is missing or has the wrong type, and the quoted field
 * name identifies the field in that failure.
 */
package com.talsaren.fanatikskor.adapters.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class MatchDetailBetRow_ViewBinding implements Unbinder {
  private MatchDetailBetRow target;

  @UiThread
  public MatchDetailBetRow_ViewBinding(MatchDetailBetRow target, View source) {
    this.target = target;

    target.txtBetName = Utils.findRequiredViewAsType(source, R.id.txtBetName, "field 'txtBetName'", TextView.class);
    target.betsLL = Utils.findRequiredViewAsType(source, R.id.betsLL, "field 'betsLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchDetailBetRow target = this.target;
    // Unbinding works only once, because target is nulled below and a second call hits this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBetName = null;
    target.betsLL = null;
  }
}

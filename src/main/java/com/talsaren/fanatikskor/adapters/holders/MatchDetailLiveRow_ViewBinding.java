/*
 * Performs the ButterKnife binding for MatchDetailLiveRow: the constructor assigns the event icon,
 * minute label and comment label by id, and unbind nulls all three. A missing view or one of the
 * wrong type makes the lookup fail, naming the field in the quoted string.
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

public class MatchDetailLiveRow_ViewBinding implements Unbinder {
  private MatchDetailLiveRow target;

  @UiThread
  public MatchDetailLiveRow_ViewBinding(MatchDetailLiveRow target, View source) {
    this.target = target;

    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    target.txtMinute = Utils.findRequiredViewAsType(source, R.id.txtMinute, "field 'txtMinute'", TextView.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.txtComment, "field 'txtComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchDetailLiveRow target = this.target;
    // The nulling of target below allows one unbind only; a second call throws here instead of
    // clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivType = null;
    target.txtMinute = null;
    target.txtComment = null;
  }
}

/*
 * View binding for PlayerDetailViewHolder: the constructor looks up the required txtStatName and
 * txtStatValue views in the source view and assigns them to the target's fields, and unbind nulls
 * both fields and releases the target.
 */
package com.talsaren.fanatikskor.adapters.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class PlayerDetailViewHolder_ViewBinding implements Unbinder {
  private PlayerDetailViewHolder target;

  @UiThread
  public PlayerDetailViewHolder_ViewBinding(PlayerDetailViewHolder target, View source) {
    this.target = target;

    target.txtStatName = Utils.findRequiredViewAsType(source, R.id.txtStatName, "field 'txtStatName'", TextView.class);
    target.txtStatValue = Utils.findRequiredViewAsType(source, R.id.txtStatValue, "field 'txtStatValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerDetailViewHolder target = this.target;
    // Throws when unbind runs a second time, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtStatName = null;
    target.txtStatValue = null;
  }
}

/*
 * View binding for PlayerDetailHeaderViewHolder: the constructor finds the required
 * txtTournamentName view in the source view and assigns it to the target, and unbind clears that
 * field and drops the target reference.
 */
package com.talsaren.fanatikskor.adapters.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class PlayerDetailHeaderViewHolder_ViewBinding implements Unbinder {
  private PlayerDetailHeaderViewHolder target;

  @UiThread
  public PlayerDetailHeaderViewHolder_ViewBinding(PlayerDetailHeaderViewHolder target, View source) {
    this.target = target;

    target.txtTournamentName = Utils.findRequiredViewAsType(source, R.id.txtTournamentName, "field 'txtTournamentName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerDetailHeaderViewHolder target = this.target;
    // A second unbind throws here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTournamentName = null;
  }
}

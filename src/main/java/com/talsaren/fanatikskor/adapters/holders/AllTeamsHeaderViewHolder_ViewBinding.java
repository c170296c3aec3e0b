/*
 * Binds the three views of AllTeamsHeaderViewHolder by id and releases them again. The constructor
 * fills tournamentTV, tournamentIcon and arrow from the source view and fails if an id is missing
 * or points to a view of the wrong type. unbind clears those fields.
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

public class AllTeamsHeaderViewHolder_ViewBinding implements Unbinder {
  private AllTeamsHeaderViewHolder target;

  @UiThread
  public AllTeamsHeaderViewHolder_ViewBinding(AllTeamsHeaderViewHolder target, View source) {
    this.target = target;

    target.tournamentTV = Utils.findRequiredViewAsType(source, R.id.tournamentTV, "field 'tournamentTV'", TextView.class);
    target.tournamentIcon = Utils.findRequiredViewAsType(source, R.id.tournamentIcon, "field 'tournamentIcon'", ImageView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllTeamsHeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tournamentTV = null;
    target.tournamentIcon = null;
    target.arrow = null;
  }
}

/*
 * Connects PlayerDetailFragment to its inflated layout. The constructor looks up each required
 * view by ID and stores it in the matching field, then wires the close button to the fragment's
 * onBackPressed through a debouncing listener. unbind reverses this by clearing the fields and the
 * listener, and it may run only once per binding.
 */
package com.talsaren.fanatikskor.fragments.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class PlayerDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the flag that rejects a second unbind.
   */
  private PlayerDetailFragment target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View btnClose;

  @UiThread
  public PlayerDetailFragment_ViewBinding(final PlayerDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the view with that ID is missing or has another type; the quoted text
    // names the field in that error.
    target.ivPlayerPhoto = Utils.findRequiredViewAsType(source, R.id.ivPlayerPhoto, "field 'ivPlayerPhoto'", ImageView.class);
    target.ivTeamLogo = Utils.findRequiredViewAsType(source, R.id.ivTeamLogo, "field 'ivTeamLogo'", ImageView.class);
    target.ivCountry = Utils.findRequiredViewAsType(source, R.id.ivCountry, "field 'ivCountry'", ImageView.class);
    target.txtPlayerName = Utils.findRequiredViewAsType(source, R.id.txtPlayerName, "field 'txtPlayerName'", TextView.class);
    target.txtTeamName = Utils.findRequiredViewAsType(source, R.id.txtTeamName, "field 'txtTeamName'", TextView.class);
    target.txtCountry = Utils.findRequiredViewAsType(source, R.id.txtCountry, "field 'txtCountry'", TextView.class);
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txtPosition, "field 'txtPosition'", TextView.class);
    target.txtAge = Utils.findRequiredViewAsType(source, R.id.txtAge, "field 'txtAge'", TextView.class);
    target.rvDetails = Utils.findRequiredViewAsType(source, R.id.rvDetails, "field 'rvDetails'", RecyclerView.class);
    // The close button has no field in the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onBackPressed'");
    btnClose = view;
    // Clicks go through a debouncing listener that ignores repeated clicks in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerDetailFragment target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlayerPhoto = null;
    target.ivTeamLogo = null;
    target.ivCountry = null;
    target.txtPlayerName = null;
    target.txtTeamName = null;
    target.txtCountry = null;
    target.txtPosition = null;
    target.txtAge = null;
    target.rvDetails = null;

    // Removing the listener drops the reference it holds to the fragment.
    btnClose.setOnClickListener(null);
    btnClose = null;
  }
}

/*
 * Connects AllTeamsViewHolder to its layout. The constructor looks up the name text, the favorite
 * button and the two containers by id, failing on a missing or mistyped view. It also routes
 * clicks on the favorite button to onFavoritePressed. unbind clears the fields and removes that
 * listener, and it may run only once.
 */
package com.talsaren.fanatikskor.adapters.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class AllTeamsViewHolder_ViewBinding implements Unbinder {
  private AllTeamsViewHolder target;

  /**
   * Keeps the favorite button so that unbind can detach its click listener after the holder's
   * fields are cleared.
   */
  private View view2131230793;

  @UiThread
  public AllTeamsViewHolder_ViewBinding(final AllTeamsViewHolder target, View source) {
    this.target = target;

    View view;
    target.txtTeamName = Utils.findRequiredViewAsType(source, R.id.txtTeamName, "field 'txtTeamName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnFavorite, "field 'btnFavorite' and method 'onFavoritePressed'");
    target.btnFavorite = Utils.castView(view, R.id.btnFavorite, "field 'btnFavorite'", ImageView.class);
    view2131230793 = view;
    // The debouncing listener filters out rapid repeat clicks, so a quick double tap reaches
    // onFavoritePressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoritePressed();
      }
    });
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", LinearLayout.class);
    target.teamContainer = Utils.findRequiredViewAsType(source, R.id.teamContainer, "field 'teamContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllTeamsViewHolder target = this.target;
    // As in the header binding, a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTeamName = null;
    target.btnFavorite = null;
    target.adContainer = null;
    target.teamContainer = null;

    // Removing the listener means the anonymous listener, which holds the target, no longer keeps
    // the holder reachable through the button.
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
  }
}

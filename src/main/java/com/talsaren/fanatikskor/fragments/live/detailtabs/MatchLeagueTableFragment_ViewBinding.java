/*
 * Binds MatchLeagueTableFragment's standings list and alert text to their views by ID when
 * created, and clears both fields on unbind. Because target is set to null first, a second unbind
 * throws.
 */
package com.talsaren.fanatikskor.fragments.live.detailtabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class MatchLeagueTableFragment_ViewBinding implements Unbinder {
  private MatchLeagueTableFragment target;

  @UiThread
  public MatchLeagueTableFragment_ViewBinding(MatchLeagueTableFragment target, View source) {
    this.target = target;

    // Both lookups are required: a layout that lacks either ID, or holds another view type there,
    // fails here rather than later in the fragment.
    target.leagueRV = Utils.findRequiredViewAsType(source, R.id.leagueRV, "field 'leagueRV'", RecyclerView.class);
    target.alertTV = Utils.findRequiredViewAsType(source, R.id.alertTV, "field 'alertTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchLeagueTableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leagueRV = null;
    target.alertTV = null;
  }
}

/*
 * Binds LeaguesMainFragment's list and search field to its layout and sends debounced clicks on
 * the show-all-leagues button to its handler. unbind clears the fields and the listener, and
 * throws if it is called a second time.
 */
package com.talsaren.fanatikskor.fragments.leagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class LeaguesMainFragment_ViewBinding implements Unbinder {
  private LeaguesMainFragment target;

  /**
   * Kept so that unbind can remove its click listener.
   */
  private View btnShowAllLeaguesView;

  @UiThread
  public LeaguesMainFragment_ViewBinding(final LeaguesMainFragment target, View source) {
    this.target = target;

    View view;
    target.leaguesMainRV = Utils.findRequiredViewAsType(source, R.id.leaguesMainRV, "field 'leaguesMainRV'", RecyclerView.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnShowAllLeagues, "method 'onBtnShowAllLeaguesClicked'");
    btnShowAllLeaguesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnShowAllLeaguesClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaguesMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leaguesMainRV = null;
    target.searchET = null;

    btnShowAllLeaguesView.setOnClickListener(null);
    btnShowAllLeaguesView = null;
  }
}

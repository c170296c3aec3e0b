/*
 * Binds LeaguePriorityFragment's three view fields and routes clicks on addleagueButton to
 * onAddLeagueButtonClicked through a debouncing listener. The constructor keeps the button view so
 * that unbind can detach its listener. unbind clears the fragment's fields and throws
 * IllegalStateException if it is called a second time.
 */
package com.talsaren.fanatikskor.fragments.settings.priority;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class LeaguePriorityFragment_ViewBinding implements Unbinder {
  private LeaguePriorityFragment target;

  private View addLeagueButtonView;

  @UiThread
  public LeaguePriorityFragment_ViewBinding(final LeaguePriorityFragment target, View source) {
    this.target = target;

    View view;
    target.addLeagueContaniner = Utils.findRequiredViewAsType(source, R.id.addLeagueContaniner, "field 'addLeagueContaniner'", LinearLayout.class);
    target.selectedLeaguesRV = Utils.findRequiredViewAsType(source, R.id.selectedLeaguesRV, "field 'selectedLeaguesRV'", RecyclerView.class);
    target.prefferedLeagueContainer = Utils.findRequiredViewAsType(source, R.id.prefferedLeagueContainer, "field 'prefferedLeagueContainer'", LinearLayout.class);
    // The button has no field in the fragment, so it is kept only here, for unbind.
    view = Utils.findRequiredView(source, R.id.addleagueButton, "method 'onAddLeagueButtonClicked'");
    addLeagueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddLeagueButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaguePriorityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as cleared before the fragment's fields and the
    // listener are released.
    this.target = null;

    target.addLeagueContaniner = null;
    target.selectedLeaguesRV = null;
    target.prefferedLeagueContainer = null;

    addLeagueButtonView.setOnClickListener(null);
    addLeagueButtonView = null;
  }
}

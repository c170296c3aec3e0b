/*
 * Binds TeamDetailFragment's fields to views found by id in a layout tree, and clears them again.
 * The constructor assigns each required view and wires btnFavorite and btnBack to
 * onFavoriteClicked and onBackPressed through debouncing listeners. unbind undoes all of this and
 * may run only once per binding.
 */
package com.talsaren.fanatikskor.fragments.teams;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class TeamDetailFragment_ViewBinding implements Unbinder {
  private TeamDetailFragment target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View btnFavoriteView;
  private View btnBackView;

  @UiThread
  public TeamDetailFragment_ViewBinding(final TeamDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent from the tree or the view has a different type, so
    // the layout must contain every field bound here.
    target.txtTeamName = Utils.findRequiredViewAsType(source, R.id.txtTeamName, "field 'txtTeamName'", TextView.class);
    target.ivTeamLogo = Utils.findRequiredViewAsType(source, R.id.ivTeamLogo, "field 'ivTeamLogo'", ImageView.class);
    target.txtTrainer = Utils.findRequiredViewAsType(source, R.id.txtTrainer, "field 'txtTrainer'", TextView.class);
    target.txtStadium = Utils.findRequiredViewAsType(source, R.id.txtStadium, "field 'txtStadium'", TextView.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.summaryLL = Utils.findRequiredViewAsType(source, R.id.summaryLL, "field 'summaryLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnFavorite, "field 'btnFavorite' and method 'onFavoriteClicked'");
    target.btnFavorite = Utils.castView(view, R.id.btnFavorite, "field 'btnFavorite'", ImageView.class);
    btnFavoriteView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoriteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackPressed'");
    btnBackView = view;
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
    TeamDetailFragment target = this.target;
    // Clearing target first makes a second call fail here instead of touching already-cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTeamName = null;
    target.ivTeamLogo = null;
    target.txtTrainer = null;
    target.txtStadium = null;
    target.txtHeader = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.summaryLL = null;
    target.btnFavorite = null;

    // Detaching the listeners stops the views from calling into the fragment after unbinding.
    btnFavoriteView.setOnClickListener(null);
    btnFavoriteView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}

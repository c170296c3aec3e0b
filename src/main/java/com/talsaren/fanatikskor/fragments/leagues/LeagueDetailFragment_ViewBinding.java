/*
 * Binds LeagueDetailFragment's annotated fields to views in its inflated layout and sends clicks
 * on the favorite, back and change-season buttons to its handler methods; unbind undoes both. Each
 * view is looked up by id as a required view, and the description string names the field or method
 * for the error raised when the view is missing or of the wrong type.
 */
package com.talsaren.fanatikskor.fragments.leagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class LeagueDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already gone.
   */
  private LeagueDetailFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View btnFavoriteView;
  private View btnBackView;
  private View btnChangeSeasonView;

  @UiThread
  public LeagueDetailFragment_ViewBinding(final LeagueDetailFragment target, View source) {
    this.target = target;

    View view;
    // btnFavorite is both a field and a click target, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.btnFavorite, "field 'btnFavorite' and method 'onFavoriteClicked'");
    target.btnFavorite = Utils.castView(view, R.id.btnFavorite, "field 'btnFavorite'", ImageView.class);
    btnFavoriteView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoriteClicked();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.anchorView = Utils.findRequiredView(source, R.id.anchorView, "field 'anchorView'");
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    target.txtSeason = Utils.findRequiredViewAsType(source, R.id.txtSeason, "field 'txtSeason'", TextView.class);
    // The back and change-season buttons are click targets only, not fields.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackPressed'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangeSeason, "method 'onChangeSeasonClicked'");
    btnChangeSeasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeSeasonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeagueDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFavorite = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.anchorView = null;
    target.txtHeader = null;
    target.txtSeason = null;

    btnFavoriteView.setOnClickListener(null);
    btnFavoriteView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnChangeSeasonView.setOnClickListener(null);
    btnChangeSeasonView = null;
  }
}

/*
 * Connects FooterFragment's view fields and tab click handlers to a view tree, and undoes that
 * link in unbind. The constructor looks up each required view by id and assigns it into the
 * fragment's fields. It then attaches a click listener to each of the four tab containers, which
 * forwards to the matching on...Pressed method, and keeps those containers in its own fields.
 * unbind clears the fragment's fields and removes the listeners. It works only once, because a
 * second call finds target null and throws.
 */
package com.talsaren.fanatikskor.fragments.navigation;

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

public class FooterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private FooterFragment target;

  /**
   * Tab containers are kept here only so that unbind can remove their click listeners.
   */
  private View view2131230934;

  private View view2131230925;

  private View view2131231128;

  private View view2131231083;

  @UiThread
  public FooterFragment_ViewBinding(final FooterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or the view has another type, so the
    // layout must provide all nine views.
    target.ivLiveScore = Utils.findRequiredViewAsType(source, R.id.ivLiveScore, "field 'ivLiveScore'", ImageView.class);
    target.txtLiveScore = Utils.findRequiredViewAsType(source, R.id.txtLiveScore, "field 'txtLiveScore'", TextView.class);
    target.ivLeagues = Utils.findRequiredViewAsType(source, R.id.ivLeagues, "field 'ivLeagues'", ImageView.class);
    target.txtLeagues = Utils.findRequiredViewAsType(source, R.id.txtLeagues, "field 'txtLeagues'", TextView.class);
    target.ivTeams = Utils.findRequiredViewAsType(source, R.id.ivTeams, "field 'ivTeams'", ImageView.class);
    target.txtTeams = Utils.findRequiredViewAsType(source, R.id.txtTeams, "field 'txtTeams'", TextView.class);
    target.ivSettings = Utils.findRequiredViewAsType(source, R.id.ivSettings, "field 'ivSettings'", ImageView.class);
    target.txtSettings = Utils.findRequiredViewAsType(source, R.id.txtSettings, "field 'txtSettings'", TextView.class);
    target.footerMenuFL = Utils.findRequiredViewAsType(source, R.id.footerMenuFL, "field 'footerMenuFL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.liveScoresFL, "method 'onLiveScoresPressed'");
    view2131230934 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does not
    // run the tab handler and its ad request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveScoresPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.leaguesFL, "method 'onLeaguesPressed'");
    view2131230925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeaguesPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.teamsFL, "method 'onTeamsPressed'");
    view2131231128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeamsPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.settingsFL, "method 'onSettingsPressed'");
    view2131231083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FooterFragment target = this.target;
    // This check makes a second unbind fail at once instead of working on fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLiveScore = null;
    target.txtLiveScore = null;
    target.ivLeagues = null;
    target.txtLeagues = null;
    target.ivTeams = null;
    target.txtTeams = null;
    target.ivSettings = null;
    target.txtSettings = null;
    target.footerMenuFL = null;

    // Removing the listeners means the containers no longer reach the fragment through the
    // anonymous listener classes that call target.
    view2131230934.setOnClickListener(null);
    view2131230934 = null;
    view2131230925.setOnClickListener(null);
    view2131230925 = null;
    view2131231128.setOnClickListener(null);
    view2131231128 = null;
    view2131231083.setOnClickListener(null);
    view2131231083 = null;
  }
}

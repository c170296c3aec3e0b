/*
 * Wires the settings screen's views into a SettingsMainFragment with Butter Knife and routes seven
 * button clicks to its handler methods. The constructor looks up each view in the given root and
 * assigns six of them to the fragment's fields. It also keeps the seven clickable views here so
 * that unbind can later detach their listeners. unbind is meant to run once, after the
 * constructor; it clears the fragment's fields and the listeners so the fragment no longer refers
 * to these views.
 */
package com.talsaren.fanatikskor.fragments.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class SettingsMainFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private SettingsMainFragment target;

  /**
   * Each of these seven fields holds a clicked view only so that unbind can remove its listener,
   * and each is nulled after that.
   */
  private View logoutButtonView;

  private View signInButtonView;

  private View signUpButtonView;

  private View priorityButtonView;

  private View aboutButtonView;

  private View shareButtonView;

  private View helpButtonView;

  @UiThread
  public SettingsMainFragment_ViewBinding(final SettingsMainFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw from Butter Knife if the id is missing under source or the view has
    // another class, so the layout must contain every id used here.
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
    target.emailTV = Utils.findRequiredViewAsType(source, R.id.emailTV, "field 'emailTV'", TextView.class);
    target.loginContainer = Utils.findRequiredViewAsType(source, R.id.loginContainer, "field 'loginContainer'", LinearLayout.class);
    target.logoutContainer = Utils.findRequiredViewAsType(source, R.id.logoutContainer, "field 'logoutContainer'", LinearLayout.class);
    // The logout button is both a field and a click target, so it is found once, cast for the
    // field and kept for unbind; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.logoutButton, "field 'logoutButton' and method 'onLogoutButtonClicked'");
    target.logoutButton = Utils.castView(view, R.id.logoutButton, "field 'logoutButton'", LinearLayout.class);
    logoutButtonView = view;
    // DebouncingOnClickListener drops a click that follows another debounced click too closely, so
    // a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutButtonClicked();
      }
    });
    target.publisherAdView = Utils.findRequiredViewAsType(source, R.id.publisherAdView, "field 'publisherAdView'", PublisherAdView.class);
    // The remaining six buttons have no field in the fragment; only their click handlers are
    // bound.
    view = Utils.findRequiredView(source, R.id.signInButton, "method 'onSignInClicked'");
    signInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.signUpButton, "method 'onSignUpClicked'");
    signUpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.priorityButton, "method 'onPriorityButtonClicked'");
    priorityButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriorityButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutButton, "method 'onAboutButtonClicked'");
    aboutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareButton, "method 'onShareClicked'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.helpButton, "method 'onHelpButtonClicked'");
    helpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsMainFragment target = this.target;
    // A second unbind call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the views it was bound to.
    target.nameTV = null;
    target.emailTV = null;
    target.loginContainer = null;
    target.logoutContainer = null;
    target.logoutButton = null;
    target.publisherAdView = null;

    // Each listener captures target, so it is removed before the view reference is dropped;
    // otherwise a retained view would still reach the fragment.
    logoutButtonView.setOnClickListener(null);
    logoutButtonView = null;
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
    signUpButtonView.setOnClickListener(null);
    signUpButtonView = null;
    priorityButtonView.setOnClickListener(null);
    priorityButtonView = null;
    aboutButtonView.setOnClickListener(null);
    aboutButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    helpButtonView.setOnClickListener(null);
    helpButtonView = null;
  }
}

/*
 * Binds AgreementFragment's WebView from the inflated layout into its webView field, and lets
 * unbind clear that field again; a binding holds its fragment from construction until unbind,
 * which may run only once.
 */
package com.talsaren.fanatikskor.fragments.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

/**
 * Binds AgreementFragment's web view, and clears it in unbind.
 */
public class AgreementFragment_ViewBinding implements Unbinder {
  private AgreementFragment target;

  @UiThread
  public AgreementFragment_ViewBinding(AgreementFragment target, View source) {
    this.target = target;

    // The lookup is a required one, so the binding fails here rather than leave webView null when
    // the layout has no such view.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes a second unbind throw instead of touching an already
    // released fragment.
    this.target = null;

    target.webView = null;
  }
}

/*
 * Binds AllLeaguesFragment's views from its inflated layout. The constructor looks up the
 * RecyclerView, the add button and the search field by id and stores them in the fragment's
 * fields. It routes clicks on the add button and on btnBack to onAddToPreferredButtonClicked and
 * onBackPressed. It keeps both clickable views so that unbind can detach their listeners and clear
 * the fields.
 */
package com.talsaren.fanatikskor.fragments.leagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class AllLeaguesFragment_ViewBinding implements Unbinder {
  private AllLeaguesFragment target;

  private View addToPreferredButtonView;

  private View btnBackView;

  @UiThread
  public AllLeaguesFragment_ViewBinding(final AllLeaguesFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is absent or the view
    // has another type.
    target.allLeaguesRV = Utils.findRequiredViewAsType(source, R.id.allLeaguesRV, "field 'allLeaguesRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addToPreferredButton, "field 'addToPreferredButton' and method 'onAddToPreferredButtonClicked'");
    target.addToPreferredButton = Utils.castView(view, R.id.addToPreferredButton, "field 'addToPreferredButton'", FrameLayout.class);
    addToPreferredButtonView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddToPreferredButtonClicked();
      }
    });
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", EditText.class);
    // btnBack is only a click target; no fragment field receives it.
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
    AllLeaguesFragment target = this.target;
    // unbind may run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allLeaguesRV = null;
    target.addToPreferredButton = null;
    target.searchET = null;

    // Listeners are removed so the views no longer reach the fragment.
    addToPreferredButtonView.setOnClickListener(null);
    addToPreferredButtonView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}

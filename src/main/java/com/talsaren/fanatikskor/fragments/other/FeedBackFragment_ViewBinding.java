/*
 * Connects FeedBackFragment's fields and click handlers to an inflated layout, and disconnects
 * them on unbind. The constructor finds each required view by id and writes it into the fragment's
 * package-private fields. It attaches debouncing click listeners that forward to onImageClicked or
 * onSendButtonClicked. Every clickable view is also kept in its own field so unbind can detach its
 * listener later. unbind may run only once; a second call throws.
 */
package com.talsaren.fanatikskor.fragments.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class FeedBackFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the marker that bindings were cleared.
   */
  private FeedBackFragment target;

  /**
   * The six view fields hold the five smiley views and then the send button; they exist only so
   * unbind can remove each listener.
   */
  private View view2131231094;

  private View view2131231095;

  private View view2131231096;

  private View view2131231093;

  private View view2131231097;

  private View view2131231080;

  @UiThread
  public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.smile1IV, "field 'smile1IV' and method 'onImageClicked'");
    // castView checks that the found view is an ImageView before it is assigned to the fragment's
    // field.
    target.smile1IV = Utils.castView(view, R.id.smile1IV, "field 'smile1IV'", ImageView.class);
    view2131231094 = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap calls onImageClicked
    // once; the clicked view p0 is passed on so the fragment can tell which smiley was hit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smile2IV, "field 'smile2IV' and method 'onImageClicked'");
    target.smile2IV = Utils.castView(view, R.id.smile2IV, "field 'smile2IV'", ImageView.class);
    view2131231095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smile3IV, "field 'smile3IV' and method 'onImageClicked'");
    target.smile3IV = Utils.castView(view, R.id.smile3IV, "field 'smile3IV'", ImageView.class);
    view2131231096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClicked(p0);
      }
    });
    // The layout id is smil4IV while the field is smile4IV; each is used as written.
    view = Utils.findRequiredView(source, R.id.smil4IV, "field 'smile4IV' and method 'onImageClicked'");
    target.smile4IV = Utils.castView(view, R.id.smil4IV, "field 'smile4IV'", ImageView.class);
    view2131231093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smile5IV, "field 'smile5IV' and method 'onImageClicked'");
    target.smile5IV = Utils.castView(view, R.id.smile5IV, "field 'smile5IV'", ImageView.class);
    view2131231097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClicked(p0);
      }
    });
    // These two views have no click handlers, so they are found and cast in one step and are not
    // kept in view fields.
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainer, "field 'contentContainer'", LinearLayout.class);
    target.commentET = Utils.findRequiredViewAsType(source, R.id.commentET, "field 'commentET'", EditText.class);
    // The send button has no field in the fragment; it is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.sendButton, "method 'onSendButtonClicked'");
    view2131231080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackFragment target = this.target;
    // The first unbind nulls target, so any later call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding the views after they are released.
    target.smile1IV = null;
    target.smile2IV = null;
    target.smile3IV = null;
    target.smile4IV = null;
    target.smile5IV = null;
    target.contentContainer = null;
    target.commentET = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // at the fragment.
    view2131231094.setOnClickListener(null);
    view2131231094 = null;
    view2131231095.setOnClickListener(null);
    view2131231095 = null;
    view2131231096.setOnClickListener(null);
    view2131231096 = null;
    view2131231093.setOnClickListener(null);
    view2131231093 = null;
    view2131231097.setOnClickListener(null);
    view2131231097 = null;
    view2131231080.setOnClickListener(null);
    view2131231080 = null;
  }
}

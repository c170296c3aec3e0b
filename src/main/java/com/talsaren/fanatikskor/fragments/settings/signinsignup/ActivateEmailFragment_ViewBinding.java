/*
 * Connects ActivateEmailFragment's annotated fields and click handler to the inflated view. The
 * constructor looks up both views in source and stores the send button so unbind can detach its
 * listener, and unbind reverses every assignment. A lookup fails with an exception naming the
 * field if the layout lacks the id or the view has the wrong type.
 */
package com.talsaren.fanatikskor.fragments.settings.signinsignup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class ActivateEmailFragment_ViewBinding implements Unbinder {
    private ActivateEmailFragment target;

    private View view2131231080;

    @UiThread
    public ActivateEmailFragment_ViewBinding(final ActivateEmailFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.sendButton, "field 'sendButton' and method 'onSendButtonClicked'");
        target.sendButton = Utils.castView(view, R.id.sendButton, "field 'sendButton'", TextView.class);
        view2131231080 = view;
        // A debouncing listener filters out rapid repeat taps before calling the fragment's
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendButtonClicked();
            }
        });
        target.emailET = Utils.findRequiredViewAsType(source, R.id.emailET, "field 'emailET'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivateEmailFragment target = this.target;
        // A second unbind call throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sendButton = null;
        target.emailET = null;

        view2131231080.setOnClickListener(null);
        view2131231080 = null;
    }
}

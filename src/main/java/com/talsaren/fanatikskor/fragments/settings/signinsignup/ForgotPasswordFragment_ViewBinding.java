/*
 * Binds ForgotPasswordFragment's email field and send button from the inflated view, hooks the
 * button to onSendButtonClicked, and keeps the button so unbind can remove that listener. A
 * missing id or a view of the wrong type makes the constructor throw with a message naming the
 * field.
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

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
    private ForgotPasswordFragment target;

    private View view2131231080;

    @UiThread
    public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.sendButton, "field 'sendButton' and method 'onSendButtonClicked'");
        target.sendButton = Utils.castView(view, R.id.sendButton, "field 'sendButton'", TextView.class);
        view2131231080 = view;
        // Debounced so rapid repeat taps are filtered out before reaching the fragment's handler.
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
        ForgotPasswordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw rather than null the fields again.
        this.target = null;

        target.sendButton = null;
        target.emailET = null;

        view2131231080.setOnClickListener(null);
        view2131231080 = null;
    }
}

/*
 * Connects LiveSearchFragment to its layout: it fills the searchET, searchRV and noResultLL fields
 * and forwards the search field's editor actions to onSearchEditorAction; unbind clears all of
 * these again.
 */
package com.talsaren.fanatikskor.fragments.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaren.fanatikskor.R;

public class LiveSearchFragment_ViewBinding implements Unbinder {

    private LiveSearchFragment target;

    private View searchETView;

    @UiThread
    public LiveSearchFragment_ViewBinding(final LiveSearchFragment target, View source) {
        this.target = target;

        // One lookup serves both the searchET field and the editor-action listener.
        searchETView = Utils.findRequiredView(source, R.id.searchET, "field 'searchET' and method 'onSearchEditorAction'");
        target.searchET = Utils.castView(searchETView, R.id.searchET, "field 'searchET'", EditText.class);
        ((TextView) searchETView).setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event){
                // The fragment's boolean is returned unchanged, so its false lets the editor carry
                // on with its usual action handling.
                return target.onSearchEditorAction(actionId);
            }
        });

        target.searchRV = Utils.findRequiredViewAsType(source, R.id.searchRV, "field 'searchRV'", RecyclerView.class);
        target.noResultLL = Utils.findRequiredViewAsType(source, R.id.noResultLL, "field 'noResultLL'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveSearchFragment target = this.target;

        // Throws on a second call, because the first has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.searchET = null;
        target.searchRV = null;
        target.noResultLL = null;

        ((TextView) searchETView).setOnEditorActionListener(null);
        searchETView = null;
    }
}

/*
 * Minimal BaseFragment that inflates the main activity layout and leaves the animation and header
 * hooks empty.
 */
package com.talsaren.fanatikskor.fragments;

import com.talsaren.fanatikskor.R;

public class EmptyFragment extends BaseFragment {
    @Override
    public int getFragmentLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void onAnimationCompleted() {

    }

    @Override
    public void prepareHeaderType() {

    }
}

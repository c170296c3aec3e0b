/*
 * Settings fragment that returns layout id 0 from getFragmentLayout and takes no action when its
 * animation completes.
 */
package com.talsaren.fanatikskor.fragments.settings.priority;

import com.talsaren.fanatikskor.fragments.BaseFragment;

public class AddLeagueFragment extends BaseFragment {

    @Override
    public int getFragmentLayout() {
        return 0;
    }

    @Override
    public void onAnimationCompleted() {

    }
}

package com.talsaren.fanatikskor.extensions;

import com.shehabic.droppy.animations.DroppyAnimation;

/**
 * Drops the menu open from its top right corner, for menus anchored at the right.
 */
public class CustomDroppyAnimationRight extends CustomDroppyAnimation implements DroppyAnimation {

    @Override
    protected float pivotX() {
        return 1f;
    }
}

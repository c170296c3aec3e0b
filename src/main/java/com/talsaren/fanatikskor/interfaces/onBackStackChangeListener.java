/*
 * Callback with no arguments, signalling to its implementer that the back stack changed.
 */
package com.talsaren.fanatikskor.interfaces;

public interface onBackStackChangeListener {
    void onChanged();
}

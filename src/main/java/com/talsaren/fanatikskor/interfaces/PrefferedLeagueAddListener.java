/*
 * Callback with no arguments, fired to signal that a league was added.
 */
package com.talsaren.fanatikskor.interfaces;

public interface PrefferedLeagueAddListener {
    void onLeagueAdded();
}

/*
 * Stand-in for org.zakariya.stickyheaders.StickyHeaderLayoutManager (no registry serves that
 * library): lays the list out vertically like a LinearLayoutManager; headers do not stick.
 */
package org.zakariya.stickyheaders;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class StickyHeaderLayoutManager extends LinearLayoutManager {

    public StickyHeaderLayoutManager() {
        // LinearLayoutManager does not use the context it is given.
        super((Context) null);
    }
}

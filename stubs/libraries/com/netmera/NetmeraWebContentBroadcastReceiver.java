/*
 * Stand-in for com.netmera.NetmeraWebContentBroadcastReceiver (push and engagement service; no
 * registry serves it): a receiver whose web-content show/close callbacks the app implements;
 * nothing sends it web-content broadcasts.
 */
package com.netmera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class NetmeraWebContentBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public abstract void onShow(Context context, Bundle bundle);

    public abstract void onClose(Context context, Bundle bundle);
}

/*
 * Subclasses the Netmera web-content broadcast receiver with empty show and close callbacks, so
 * both events arrive and are ignored.
 */
package com.talsaren.fanatikskor.utilities;

import android.content.Context;
import android.os.Bundle;

import com.netmera.NetmeraWebContentBroadcastReceiver;

public class SampleReceiver extends NetmeraWebContentBroadcastReceiver {
    @Override
    public void onShow(Context context, Bundle bundle) {
    }
    @Override
    public void onClose(Context context, Bundle bundle) {
    }
}

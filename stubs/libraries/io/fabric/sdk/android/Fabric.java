/*
 * Stand-in for io.fabric.sdk.android.Fabric (reporting kit starter; no registry serves it):
 * starts nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    public static void with(Context context, Crashlytics crashlytics) {
    }
}

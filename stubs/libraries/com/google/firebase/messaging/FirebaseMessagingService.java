/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessagingService (push service; no registry
 * here serves it): a Service whose onMessageReceived the app overrides; nothing delivers
 * messages by itself.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

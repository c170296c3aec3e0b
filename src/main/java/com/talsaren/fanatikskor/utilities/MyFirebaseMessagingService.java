/*
 * Receives Firebase push messages and, after the base class handles each one, passes it to
 * Netmera's push handler.
 */
package com.talsaren.fanatikskor.utilities;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.netmera.Netmera;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Netmera.onNetmeraPushMessageReceived(remoteMessage);
    }
}

/*
 * Stand-in for com.netmera.Netmera (push and engagement service; no registry serves it): events
 * and user updates go nowhere. A received push is shown as a notification whose tap opens the
 * app's launcher activity with the message's data as extras.
 */
package com.netmera;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class Netmera {

    private static final String CHANNEL_ID = "push";

    private static Context context;
    private static int notificationId;

    public static void init(Context context, String senderId, String apiKey) {
        Netmera.context = context.getApplicationContext();
    }

    public static void setApiKey(String apiKey) {
    }

    public static void enablePopupPresentation() {
    }

    public static void sendEvent(NetmeraEvent event) {
    }

    public static void updateUser(NetmeraUser user) {
    }

    public static void onNetmeraPushMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        // Each notification gets its own request code, so its extras are not replaced by a later one.
        notificationId++;
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(data.get("message"))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        manager.notify(notificationId, builder.build());
    }
}

package com.game.idlemurpg;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

/**
 * The application: creates the app's notification channel once the main queue is first idle, so
 * start-up does not wait on it.
 */
public class MurpgApplication extends Application {

    public static final String CHANNEL_ID = "murpg_general";

    @Override
    public void onCreate() {
        super.onCreate();
        Looper.getMainLooper().getQueue().addIdleHandler(new AppIdleHandler(this));
    }

    public void runIdleWork() {
        // Channels exist from API 26 (O); AppIdleHandler runs this once.
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    PlatformCompat.createNotificationChannel(CHANNEL_ID, getString(R.string.notification_channel_name)));
        }
    }

    /** Shows a notification on the app's channel; tapping it opens MainActivity. */
    static void showNotification(Context context, int id, String title, String text) {
        Intent open = new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent tap = PendingIntent.getActivity(context, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL_ID)
                : new Notification.Builder(context);
        Notification notification = builder
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title != null ? title : context.getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build();
        context.getSystemService(NotificationManager.class).notify(id, notification);
    }
}

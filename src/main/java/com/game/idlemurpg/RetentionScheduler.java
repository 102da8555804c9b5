package com.game.idlemurpg;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * One reminder notification a fixed time after the user leaves the app; coming back cancels it
 * and clears a reminder already shown.
 */
public final class RetentionScheduler {

    public static final long REMINDER_DELAY_MS = 24L * 60 * 60 * 1000;
    public static final int REMINDER_ID = 1;

    private RetentionScheduler() {
    }

    public static void onUserInactive(Context context) {
        // The same PendingIntent each time, so a later schedule replaces the earlier one.
        context.getSystemService(AlarmManager.class).set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + REMINDER_DELAY_MS, reminderIntent(context));
    }

    public static void onUserActive(Context context) {
        context.getSystemService(AlarmManager.class).cancel(reminderIntent(context));
        context.getSystemService(NotificationManager.class).cancel(REMINDER_ID);
    }

    private static PendingIntent reminderIntent(Context context) {
        Intent intent = new Intent(context, ReminderReceiver.class);
        return PendingIntent.getBroadcast(context, REMINDER_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Declared in the manifest; the alarm delivers here and the reminder is shown. */
    public static final class ReminderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            MurpgApplication.showNotification(context, REMINDER_ID,
                    context.getString(R.string.reminder_title), context.getString(R.string.reminder_text));
        }
    }
}

/*
 * Static one-line wrappers around platform calls: building and looking up notification channels
 * under fixed ids, setting a Configuration's colorMode, creating directories, and registering
 * broadcast receivers with flags, a sender permission or RECEIVER_EXPORTED.
 */
package com.game.idlemurpg;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;

import com.google.android.gms.internal.measurement.zd;

import e2.j0_2;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

public abstract class PlatformCompat {

    /**
     * Pairs with getAvailabilityChannel through the same fixed id; this channel uses
     * IMPORTANCE_HIGH, unlike the other channels here.
     */
    public static NotificationChannel createAvailabilityChannel(String name) {
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * Returns null when no channel with this id has been created, so callers can create it on
     * demand.
     */
    public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel getFallbackChannel(NotificationManager manager) {
        return manager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    /**
     * Uses the same id that getFallbackChannel looks up, at default importance.
     */
    public static NotificationChannel createFallbackChannel(String name) {
        return new NotificationChannel("fcm_fallback_notification_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createNotificationChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void setColorMode(Configuration config, int colorMode) {
        config.colorMode = colorMode;
    }

    public static void createDirectories(Path dir, FileAttribute[] attrs) throws IOException {
        Files.createDirectories(dir, attrs);
    }

    public static void registerReceiverWithFlags(Context ctx, j0_2 receiver, IntentFilter filter, int flags) {
        ctx.registerReceiver(receiver, filter, flags);
    }

    /**
     * Only senders holding the Play billing library broadcast permission can deliver to this
     * receiver; no scheduler Handler is passed.
     */
    public static void registerBillingReceiver(Context ctx, j0_2 receiver, IntentFilter filter, int flags) {
        ctx.registerReceiver(receiver, filter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flags);
    }

    public static void registerExportedReceiver(Context ctx, zd listener, IntentFilter filter) {
        ctx.registerReceiver(listener, filter, Context.RECEIVER_EXPORTED);
    }
}

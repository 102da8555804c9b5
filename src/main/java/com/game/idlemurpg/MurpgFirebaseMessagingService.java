package com.game.idlemurpg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.getcapacitor.JSObject;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Receives Firebase messages. While MessagingBridge is loaded a message goes to JS as an event;
 * otherwise it is shown as a notification.
 */
public class MurpgFirebaseMessagingService extends FirebaseMessagingService {

    /** Set before any runnable is posted, so the static handler has a context to notify with. */
    private static volatile Context appContext;
    /** Message notifications start at 100, clear of the retention reminder's id. */
    private static final AtomicInteger nextId = new AtomicInteger(100);

    @Override
    public void onMessageReceived(RemoteMessage message) {
        appContext = getApplicationContext();
        JSObject saved = new JSObject();
        for (Map.Entry<String, String> e : message.getData().entrySet()) {
            saved.put(e.getKey(), e.getValue());
        }
        RemoteMessage.Notification n = message.getNotification();
        if (n != null) {
            saved.put("title", n.getTitle());
            saved.put("body", n.getBody());
        }
        int kind = MessagingBridgePlugin.instance != null ? 0 : 1;
        new Handler(Looper.getMainLooper()).post(new MessagingRunnable(saved, kind));
    }

    /** Shows a message that arrived while the plugin was not loaded; runs on the main thread. */
    public static void handle(JSObject message) {
        Context context = appContext;
        if (context == null) {
            return;
        }
        MurpgApplication.showNotification(context, nextId.getAndIncrement(),
                message.optString("title", null), message.optString("body", null));
    }
}

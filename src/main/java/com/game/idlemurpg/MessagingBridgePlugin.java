package com.game.idlemurpg;

import annotation.CapacitorPlugin;
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Firebase Messaging bridge, exposed to JS as MessagingBridge: subscribe, unsubscribe and the
 * messageReceived event for messages that arrive while the plugin is loaded.
 */
@CapacitorPlugin(name = "MessagingBridge")
public class MessagingBridgePlugin extends Plugin {

    /** The loaded instance, or null once it is destroyed; the messaging service reads it. */
    static volatile MessagingBridgePlugin instance;

    @Override
    public void load() {
        instance = this;
    }

    @Override
    public void handleOnDestroy() {
        if (instance == this) {
            instance = null;
        }
    }

    @PluginMethod
    public void subscribe(PluginCall call) {
        String topic = call.getString("topic", null);
        if (topic == null || topic.isEmpty()) {
            call.g("topic required", null, null);
            return;
        }
        FirebaseMessaging.getInstance().subscribeToTopic(topic).b(new MessagingTask(this, topic, call, 0));
    }

    @PluginMethod
    public void unsubscribe(PluginCall call) {
        String topic = call.getString("topic", null);
        if (topic == null || topic.isEmpty()) {
            call.g("topic required", null, null);
            return;
        }
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).b(new MessagingTask(this, topic, call, 1));
    }

    public static void onSubscribeComplete(MessagingBridgePlugin plugin, String topic, PluginCall call, a6.g_2 task) {
        settle(topic, call, task, "subscribe failed");
    }

    public static void onUnsubscribeComplete(MessagingBridgePlugin plugin, String topic, PluginCall call, a6.g_2 task) {
        settle(topic, call, task, "unsubscribe failed");
    }

    private static void settle(String topic, PluginCall call, a6.g_2 task, String fallback) {
        if (task.j()) {
            JSObject ret = new JSObject();
            ret.put("topic", topic);
            call.resolve(ret);
            return;
        }
        Exception e = task.g();
        call.g(e != null && e.getMessage() != null ? e.getMessage() : fallback, null, e);
    }

    /** Sends a received message to JS; runs on the main thread. */
    public static void handle(JSObject message) {
        MessagingBridgePlugin plugin = instance;
        if (plugin != null) {
            plugin.notifyListeners("messageReceived", message);
        }
    }
}

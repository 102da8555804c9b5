package com.game.idlemurpg;

import com.getcapacitor.PluginCall;

/**
 * Completion listener shared by two messaging flows. Mode 0 goes to the subscribe handler and any
 * other mode to the unsubscribe one, each with the captured topic and call.
 */
public final class MessagingTask implements a6.c_2 {
    public final int mode;
    public final MessagingBridgePlugin plugin;
    public final String topic;
    public final PluginCall call;

    public MessagingTask(MessagingBridgePlugin plugin, String topic, PluginCall call, int mode) {
        this.mode = mode;
        this.plugin = plugin;
        this.topic = topic;
        this.call = call;
    }

    @Override
    public final void f(a6.g_2 task) {
        switch (this.mode) {
            case 0: {
                MessagingBridgePlugin.onSubscribeComplete(this.plugin, this.topic, this.call, task);
                return;
            }
            default: {
                MessagingBridgePlugin.onUnsubscribeComplete(this.plugin, this.topic, this.call, task);
                return;
            }
        }
    }
}

package com.game.idlemurpg;

import com.getcapacitor.PluginCall;

/**
 * Completion listener shared by two messaging flows. Mode 0 goes to the primary handler and any
 * other mode to the secondary one, each with the captured name and call.
 */
public final class MessagingTask implements a6.c_2 {
    public final int mode;
    public final MessagingBridgePlugin plugin;
    public final String name;
    public final PluginCall call;

    public MessagingTask(MessagingBridgePlugin plugin, String name, PluginCall call, int mode) {
        this.mode = mode;
        this.plugin = plugin;
        this.name = name;
        this.call = call;
    }

    @Override
    public final void f(a6.g_2 task) {
        switch (this.mode) {
            case 0: {
                String name = this.name;
                PluginCall call = this.call;
                MessagingBridgePlugin.onPrimaryTaskComplete(this.plugin, name, call, task);
                return;
            }
            default: {
                String name = this.name;
                PluginCall call = this.call;
                MessagingBridgePlugin.onSecondaryTaskComplete(this.plugin, name, call, task);
                return;
            }
        }
    }
}

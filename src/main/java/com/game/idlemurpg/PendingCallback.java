/*
 * Pairs a plugin call with the ReadyCallback to run once billing is ready; failures are rejected
 * on that call.
 */
package com.game.idlemurpg;

import com.getcapacitor.PluginCall;

public final class PendingCallback {
    public final PluginCall callbackTarget;
    public final ReadyCallback readyCallback;

    public PendingCallback(PluginCall callbackTarget, ReadyCallback readyCallback) {
        this.callbackTarget = callbackTarget;
        this.readyCallback = readyCallback;
    }
}

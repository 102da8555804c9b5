package com.game.idlemurpg;

import com.getcapacitor.d0_2;

/**
 * Pairs a queued ready callback with the target to reject on failure.
 */
public final class PendingCallback {
    public final d0_2 callbackTarget;
    public final ReadyCallback readyCallback;

    public PendingCallback(d0_2 callbackTarget, ReadyCallback readyCallback) {
        this.callbackTarget = callbackTarget;
        this.readyCallback = readyCallback;
    }
}

/*
 * Forwards a saved JSObject to one of two static handlers when run, chosen by kind: 0 goes to
 * MessagingBridgePlugin, every other value to MurpgFirebaseMessagingService.
 */
package com.game.idlemurpg;

public final class MessagingRunnable implements Runnable {
    public final int kind;
    public final com.getcapacitor.JSObject saved;

    public MessagingRunnable(com.getcapacitor.JSObject saved, int kind) {
        this.kind = kind;
        this.saved = saved;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MessagingBridgePlugin.handle(this.saved);
                return;
            default:
                MurpgFirebaseMessagingService.handle(this.saved);
                return;
        }
    }
}

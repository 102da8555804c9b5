package com.game.idlemurpg;

import android.os.MessageQueue;

/**
 * Defers application work until the main message queue first has nothing to do.
 */
public final class AppIdleHandler implements MessageQueue.IdleHandler {
    public final MurpgApplication app;

    public AppIdleHandler(MurpgApplication app) {
        this.app = app;
    }

    @Override
    public final boolean queueIdle() {
        this.app.runIdleWork();
        // Runs once: the handler is removed from the queue afterwards.
        return false;
    }
}

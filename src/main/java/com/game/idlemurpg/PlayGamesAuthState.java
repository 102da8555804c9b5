/*
 * Holds one pending Play Games call together with its timeout runnable and a settled flag, so the
 * success, error and timeout paths can race and only the first one completes the call.
 */
package com.game.idlemurpg;

import android.os.Handler;

import com.getcapacitor.PluginCall;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PlayGamesAuthState {
    public final PluginCall call;
    /**
     * Set to null once the call settles, so the main handler no longer holds it.
     */
    public androidx.activity.j_2 timeoutTask;
    public final AtomicBoolean resolved = new AtomicBoolean(false);

    public PlayGamesAuthState(PluginCall call) {
        this.call = call;
    }

    // Rejects the call only once; later results are ignored.
    public final void finish(Handler handler, String message) {
        if (this.resolved.compareAndSet(false, true)) {
            androidx.activity.j_2 timeoutTask = this.timeoutTask;
            if (timeoutTask != null) {
                handler.removeCallbacks(timeoutTask);
                this.timeoutTask = null;
            }
            this.call.g(message != null ? message : "Play Games error", null, null);
        }
    }
}

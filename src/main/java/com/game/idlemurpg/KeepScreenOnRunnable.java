/*
 * Adds FLAG_KEEP_SCREEN_ON to MainActivity's window when keepOn is true and clears it otherwise,
 * each time the runnable runs.
 */
package com.game.idlemurpg;

import android.util.Log;
import android.view.WindowManager;

public final class KeepScreenOnRunnable implements Runnable {
    public final MainActivity activity;
    public final boolean keepOn;

    public KeepScreenOnRunnable(MainActivity mainActivity, boolean keepOn) {
        this.activity = mainActivity;
        this.keepOn = keepOn;
    }

    @Override
    public final void run() {
        try {
            // Nothing changes when f_2.a rejects the activity, and any Throwable from the window
            // calls is logged rather than passed on.
            if (!com.bumptech.glide.f_2.a(this.activity)) {
                return;
            }
            if (this.keepOn) {
                this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Throwable th) {
            Log.w("MainActivity", "setKeepScreenOn", th);
        }
    }
}

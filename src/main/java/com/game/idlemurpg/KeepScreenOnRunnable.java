package com.game.idlemurpg;

import android.util.Log;

/**
 * Adds or clears the keep-screen-on flag. It does nothing when f_2.a rejects the activity, and it
 * logs failures instead of throwing.
 */
public final class KeepScreenOnRunnable implements Runnable {
    public final MainActivity activity;
    public final boolean keepOn;

    public KeepScreenOnRunnable(MainActivity mainActivity, boolean keepOn) {
        this.activity = mainActivity;
        this.keepOn = keepOn;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        boolean keepOn = this.keepOn;
        try {
            if (!com.bumptech.glide.f_2.a(mainActivity)) {
                return;
            }
            // 128 = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            if (keepOn) {
                mainActivity.getWindow().addFlags(128);
            } else {
                mainActivity.getWindow().clearFlags(128);
            }
        } catch (Throwable th) {
            Log.w("MainActivity", "setKeepScreenOn", th);
        }
    }
}

/*
 * Serves MainActivity's update flow: g reports whether the splash is still showing, c reads update
 * info and starts an immediate update for the status values it accepts, and e ends the activity
 * when the update screen returns without success.
 */
package com.game.idlemurpg;

import android.app.Activity;
import android.util.Log;

public final class AppUpdateListener implements d.b_2, a6.e_2, k0.g_2 {
    public final MainActivity activity;

    public AppUpdateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean g() {
        return this.activity.splashShowing;
    }

    @Override
    public void e(Object obj) {
        d.a_2 result = (d.a_2) obj;
        // Any result other than RESULT_OK is treated as cancelled or failed and finishes the
        // activity when f_2.a allows it.
        if (result.l != Activity.RESULT_OK) {
            Log.w("MainActivity", "force update cancelled/failed code=" + result.l);
            if (com.bumptech.glide.f_2.a(this.activity)) {
                this.activity.finish();
            }
        }
    }

    @Override
    public void c(Object obj) {
        c6.a_2 info = (c6.a_2) obj;
        try {
            if (com.bumptech.glide.f_2.a(this.activity)) {
                // Value 3 starts the update with no further check; value 2 also requires info.c to
                // be non-null, and any other value does nothing.
                if (info.b == 3) {
                    this.activity.startImmediateUpdate(info);
                } else if (info.b == 2) {
                    if (info.c != null) {
                        Log.i("MainActivity", "force update available versionCode=" + info.a);
                        this.activity.startImmediateUpdate(info);
                    }
                }
            }
        } catch (Throwable th) {
            Log.w("MainActivity", "onAppUpdateInfo", th);
        }
    }
}

package com.game.idlemurpg;

import android.app.PendingIntent;
import android.util.Log;

public final class AppUpdateListener implements d.b_2, a6.e_2, k0.g_2 {
    public final MainActivity activity;

    public AppUpdateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean g() {
        // Stays true until MainActivityRunnable kind 0 clears splashShowing.
        return this.activity.splashShowing;
    }

    @Override
    public void e(Object obj) {
        d.a_2 result = (d.a_2) obj;
        // -1 is Activity.RESULT_OK. Any other result is treated as cancelled or failed and
        // finishes the activity when f_2.a allows it.
        if (result.l != -1) {
            StringBuilder stringBuilder = new StringBuilder("force update cancelled/failed code=");
            stringBuilder.append(result.l);
            Log.w("MainActivity", stringBuilder.toString());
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
                if (info.b == 3) {
                    this.activity.startImmediateUpdate(info);
                } else if (info.b == 2) {
                    byte flags = (byte) 0;
                    flags = (byte) (flags | 1);
                    flags = (byte) (flags | 2);
                    if (flags != (byte) 3) {
                        StringBuilder stringBuilder = new StringBuilder();
                        if ((flags & 1) == 0) {
                            stringBuilder.append(" appUpdateType");
                        }
                        if ((flags & 2) == 0) {
                            stringBuilder.append(" allowAssetPackDeletion");
                        }
                        throw new IllegalStateException("Missing required properties:".concat(stringBuilder.toString()));
                    }
                    PendingIntent updateIntent = info.c;
                    if (updateIntent != null) {
                        StringBuilder stringBuilder2 = new StringBuilder("force update available versionCode=");
                        stringBuilder2.append(info.a);
                        Log.i("MainActivity", stringBuilder2.toString());
                        this.activity.startImmediateUpdate(info);
                    }
                }
            }
        } catch (Throwable th) {
            Log.w("MainActivity", "onAppUpdateInfo", th);
        }
    }
}

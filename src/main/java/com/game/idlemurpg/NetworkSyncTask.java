package com.game.idlemurpg;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.Objects;

public final class NetworkSyncTask implements Runnable {
    public final int attempt;
    public final int mode;
    public final Runnable onDone;
    public final Object owner;
    public final Object target;

    public NetworkSyncTask(Object owner, Object target, int attempt, Runnable onDone, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.target = target;
        this.attempt = attempt;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        // Mode 0 runs a Play Games auth attempt. Any other mode treats owner and target as an
        // uploader and its job.
        switch (this.mode) {
            case 0:
                PlayGamesBridgePlugin.runAuthAttempt((PlayGamesBridgePlugin) this.owner, (PlayGamesAuthState) this.target, this.attempt, this.onDone);
                return;
            default: {
                l7.c_2 owner = (l7.c_2) this.owner;
                q3.i_2 target = (q3.i_2) this.target;
                y3.b_2 guard = (y3.b_2) owner.f;
                try {
                    x3.d_2 store = (x3.d_2) owner.c;
                    Objects.requireNonNull(store);
                    guard.i(new a7.a_2(28, store));
                    ConnectivityManager connectivityManager = (ConnectivityManager) ((Context) owner.a).getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    // The job runs now only on a connected active network. Otherwise it goes to
                    // the guard with the same attempt count.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        owner.c(target, this.attempt);
                    } else {
                        guard.i(new w3.e_2(owner, target, this.attempt));
                    }
                } catch (SynchronizationException e) {
                    // A synchronization failure is handed to the scheduler with the attempt count
                    // raised by one.
                    ((n0.j_2) owner.d).y(target, this.attempt + 1, false);
                } finally {
                    this.onDone.run();
                }
                return;
            }
        }
    }
}

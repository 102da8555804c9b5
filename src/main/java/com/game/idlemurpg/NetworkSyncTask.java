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
        // Mode 0 runs a Play Games auth attempt. Any other mode treats owner and target as a
        // scheduler and its job.
        switch (this.mode) {
            case 0:
                PlayGamesBridgePlugin.runAuthAttempt((PlayGamesBridgePlugin) this.owner, (PlayGamesAuthState) this.target, this.attempt, this.onDone);
                return;
            default: {
                l7.c_2 owner = (l7.c_2) this.owner;
                q3.i_2 target = (q3.i_2) this.target;
                int attempt = this.attempt;
                Runnable onDone = this.onDone;
                y3.b_2 guard = (y3.b_2) owner.f;
                try {
                    x3.d_2 store = (x3.d_2) owner.c;
                    Objects.requireNonNull(store);
                    a7.a_2 action = new a7.a_2(28, store);
                    x3.i_2 guardStore = (x3.i_2) guard;
                    guardStore.i(action);
                    ConnectivityManager connectivityManager = (ConnectivityManager) ((Context) owner.a).getSystemService("connectivity");
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    // The job runs now only on a connected active network. Otherwise it goes to
                    // the guard store with the same attempt count.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        owner.c(target, attempt);
                    } else {
                        w3.e_2 retry = new w3.e_2(owner, target, attempt);
                        guardStore.i(retry);
                    }
                } catch (SynchronizationException e) {
                    // A synchronization failure is handed to the listener with the attempt count
                    // raised by one.
                    n0.j_2 listener = (n0.j_2) owner.d;
                    listener.y(target, attempt + 1, false);
                } finally {
                    onDone.run();
                }
                return;
            }
        }
    }
}

// Stand-in for a posted Runnable: runs a late lifecycle callback's create step.
package com.getcapacitor.plugin;

import android.os.Bundle;
import com.game.idlemurpg.CallbackHolder;

public final class c_2 implements Runnable {
    private final CallbackHolder holder;
    private final l4.f_2 callback;
    private final String tag;

    public c_2(CallbackHolder holder, l4.f_2 callback, String tag, int kind) {
        this.holder = holder;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void run() {
        if (holder.number > 0) {
            Bundle saved = (Bundle) holder.secondary;
            callback.d(saved != null ? saved.getBundle(tag) : null);
        }
    }
}

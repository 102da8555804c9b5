/*
 * Carries three captured values into two task callbacks, casting them as the bridge plugin and
 * auth state in f but as a Context and Intent in i.
 */
package com.game.idlemurpg;

import android.content.Context;
import android.content.Intent;

public final class GoogleSignInCallback implements a6.c_2, a6.a_2 {
    public final Object context;
    public final Object intent;
    public final boolean silent;

    public GoogleSignInCallback(Object context, Object intent, boolean silent) {
        this.context = context;
        this.intent = intent;
        this.silent = silent;
    }

    @Override
    public void f(a6.g_2 task) {
        PlayGamesBridgePlugin.onSignInComplete((PlayGamesBridgePlugin) this.context, (PlayGamesAuthState) this.intent, this.silent, task);
    }

    @Override
    public Object i(a6.g_2 task) {
        // A new task is chained only when s4.b_2.e() holds and the task's h value is 402;
        // otherwise the same task passes through.
        return (s4.b_2.e() && (Integer) task.h() == 402) ? com.google.firebase.messaging.i_2.a((Context) this.context, (Intent) this.intent, this.silent).m(new v1.c_2(), new MultiTaskCallback(2)) : task;
    }
}

/*
 * Routes the three outcomes of one Play Games auth task to the plugin's handlers for the same auth
 * state: c passes the result as a success, j passes the exception as a failure and f passes the
 * finished task.
 */
package com.game.idlemurpg;

public final class PlayGamesCallback implements a6.c_2, a6.e_2, a6.d_2 {
    public final PlayGamesBridgePlugin plugin;
    public final PlayGamesAuthState state;

    public PlayGamesCallback(PlayGamesBridgePlugin plugin, PlayGamesAuthState state) {
        this.plugin = plugin;
        this.state = state;
    }

    @Override
    public void c(Object result) {
        PlayGamesBridgePlugin.onAuthSuccess(this.plugin, this.state, (z4.c_2) result);
    }

    @Override
    public void f(a6.g_2 task) {
        PlayGamesBridgePlugin.onAuthComplete(this.plugin, this.state, task);
    }

    @Override
    public void j(Exception e) {
        PlayGamesBridgePlugin.onAuthFailure(this.plugin, this.state, e);
    }
}

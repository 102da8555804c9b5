/*
 * Packages one of two Play Games auth steps for an auth state as a Runnable: mode 0 calls runAuth
 * and every other mode calls runPendingAuth, so only 0 is distinct.
 */
package com.game.idlemurpg;

public final class PlayGamesRunnable implements Runnable {
    public final int mode;
    public final PlayGamesBridgePlugin plugin;
    public final PlayGamesAuthState state;

    public PlayGamesRunnable(PlayGamesBridgePlugin plugin, PlayGamesAuthState state, int mode) {
        this.mode = mode;
        this.plugin = plugin;
        this.state = state;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                PlayGamesBridgePlugin.runAuth(this.plugin, this.state);
                return;
            default:
                PlayGamesBridgePlugin.runPendingAuth(this.plugin, this.state);
                return;
        }
    }
}

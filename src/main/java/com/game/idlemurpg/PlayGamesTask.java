/*
 * Packages a credential request for an auth state and its call as a Runnable, so it can be posted
 * and run later.
 */
package com.game.idlemurpg;

import com.getcapacitor.PluginCall;

public final class PlayGamesTask implements Runnable {
    public final PluginCall call;
    public final int mode;
    public final PlayGamesBridgePlugin plugin;
    public final PlayGamesAuthState state;

    public PlayGamesTask(PlayGamesBridgePlugin plugin, PlayGamesAuthState state, PluginCall call, int mode) {
        this.mode = mode;
        this.plugin = plugin;
        this.state = state;
        this.call = call;
    }

    @Override
    public final void run() {
        // Mode 0 starts the request and any other value restarts it, so a mode such as 1 or 5
        // behaves the same.
        switch (this.mode) {
            case 0: {
                PlayGamesBridgePlugin.startCredentialRequest(this.state, this.plugin, this.call);
                return;
            }
            default: {
                PlayGamesBridgePlugin.restartCredentialRequest(this.state, this.plugin, this.call);
                return;
            }
        }
    }
}

package com.game.idlemurpg;

public final class PlayGamesFlagTask implements Runnable {
    public final boolean silent;
    public final int mode;
    public final PlayGamesBridgePlugin plugin;
    public final PlayGamesAuthState state;

    public PlayGamesFlagTask(PlayGamesBridgePlugin plugin, PlayGamesAuthState state, boolean silent, int mode) {
        this.mode = mode;
        this.plugin = plugin;
        this.state = state;
        this.silent = silent;
    }

    @Override
    public final void run() {
        // Mode 0 runs the sign-in flow and other modes the account sign-in flow. The silent flag
        // is passed through unchanged to whichever one runs.
        switch (this.mode) {
            case 0: {
                PlayGamesBridgePlugin.runSignIn(this.plugin, this.state, this.silent);
                return;
            }
            default: {
                PlayGamesBridgePlugin.runAccountSignIn(this.plugin, this.state, this.silent);
                return;
            }
        }
    }
}

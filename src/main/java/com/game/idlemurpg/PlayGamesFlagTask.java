package com.game.idlemurpg;

public final class PlayGamesFlagTask implements Runnable {
    public final boolean flag;
    public final int mode;
    public final PlayGamesBridgePlugin plugin;
    public final PlayGamesAuthState state;

    public PlayGamesFlagTask(PlayGamesBridgePlugin plugin, PlayGamesAuthState state, boolean flag, int mode) {
        this.mode = mode;
        this.plugin = plugin;
        this.state = state;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Mode 0 runs the sign-in flow and other modes the account sign-in flow. The flag is
        // passed through unchanged to whichever one runs.
        switch (this.mode) {
            case 0: {
                PlayGamesAuthState state = this.state;
                boolean flag = this.flag;
                PlayGamesBridgePlugin.runSignIn(this.plugin, state, flag);
                return;
            }
            default: {
                PlayGamesAuthState state = this.state;
                boolean flag = this.flag;
                PlayGamesBridgePlugin.runAccountSignIn(this.plugin, state, flag);
                return;
            }
        }
    }
}

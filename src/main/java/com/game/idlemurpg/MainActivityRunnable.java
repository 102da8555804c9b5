/*
 * One Runnable type carries two deferred MainActivity actions; the kind given to the constructor
 * is fixed and checked again on every run, so an instance repeats the same action each time.
 */
package com.game.idlemurpg;

/**
 * Kind 0 clears splashShowing, ending the splash hold; any other kind runs initDeferredServices.
 */
public final class MainActivityRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public MainActivityRunnable(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.activity.splashShowing = false;
                return;
            default:
                MainActivity.initDeferredServices(this.activity);
                return;
        }
    }
}

/*
 * Handles the outcome of a Google credential request for the Play Games bridge. Both paths first
 * release the request's cancellation signal and end the shared auth state with "No activity" if
 * the plugin has none. A failure then either ends the state with a message or, for a silent first
 * attempt that found no credential, moves on to the account picker. A success parses the
 * credential and resolves the call unless the state was already settled.
 */
package com.game.idlemurpg;

import android.os.CancellationSignal;
import android.util.Log;

import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import com.getcapacitor.PluginCall;

public final class CredentialCallback implements r0.d_2 {
    /**
     * Set when this request is the silent first try; only then does a missing credential lead to
     * the account picker instead of an error.
     */
    public final boolean fromSilent;
    public final PlayGamesBridgePlugin plugin;
    public final boolean silent;
    public final CancellationSignal signal;
    public final PlayGamesAuthState state;
    public final PluginCall call;

    public CredentialCallback(PlayGamesBridgePlugin plugin, CancellationSignal signal, PlayGamesAuthState state, boolean fromSilent, PluginCall call, boolean silent) {
        this.plugin = plugin;
        this.signal = signal;
        this.state = state;
        this.fromSilent = fromSilent;
        this.call = call;
        this.silent = silent;
    }

    @Override
    public final void f(Object error) {
        GetCredentialException exception = (GetCredentialException) error;
        PlayGamesBridgePlugin.releaseCancellationSignal(this.plugin, this.signal);
        if (PlayGamesBridgePlugin.hasNoActivity(this.plugin)) {
            this.state.finish(PlayGamesBridgePlugin.getMainHandler(this.plugin), "No activity");
            return;
        }
        // For example, fromSilent false, silent true and a NoCredentialException give "Silent
        // Google Sign-In failed (no credential)", while fromSilent true with the same exception
        // skips this block and falls back.
        if (!this.fromSilent || !(exception instanceof NoCredentialException)) {
            String message = exception.getMessage();
            if (exception instanceof NoCredentialException) {
                message = this.silent ? "Silent Google Sign-In failed (no credential)" : "Google Sign-In canceled or no credential";
            }
            if (message == null) {
                message = "Google Sign-In failed";
            }
            this.state.finish(PlayGamesBridgePlugin.getMainHandler(this.plugin), message);
            return;
        }
        Log.i("PlayGamesBridge", "No authorized Google credential; falling back to account picker");
        PlayGamesBridgePlugin.fallbackToAccountPicker(this.state, this.plugin, this.call);
    }

    @Override
    public final void onResult(Object result) {
        r0.l_2 response = (r0.l_2) result;
        PlayGamesBridgePlugin.releaseCancellationSignal(this.plugin, this.signal);
        if (PlayGamesBridgePlugin.hasNoActivity(this.plugin)) {
            this.state.finish(PlayGamesBridgePlugin.getMainHandler(this.plugin), "No activity");
            return;
        }
        try {
            com.getcapacitor.JSObject googleCredentialPayload = PlayGamesBridgePlugin.parseGoogleCredential(this.plugin, response.a);
            // The same flag guards finish, so a timeout or earlier error that already settled the
            // state leaves this result unused; the timeout is removed so it cannot fire
            // afterwards.
            if (this.state.resolved.compareAndSet(false, true)) {
                androidx.activity.j_2 timeoutTask = this.state.timeoutTask;
                if (timeoutTask != null) {
                    PlayGamesBridgePlugin.getMainHandler(this.plugin).removeCallbacks(timeoutTask);
                    this.state.timeoutTask = null;
                }
                this.state.call.resolve(googleCredentialPayload);
            }
        } catch (Exception e) {
            Log.w("PlayGamesBridge", "parseGoogleCredential", e);
            String message = e.getMessage();
            if (message == null) {
                message = "Google Sign-In failed";
            }
            this.state.finish(PlayGamesBridgePlugin.getMainHandler(this.plugin), message);
        }
    }
}

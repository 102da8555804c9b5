/*
 * Connects two JS sign-in calls to Play Games and to Google account credentials, settling a call
 * through the PlayGamesAuthState built for it. start arms an optional timeout on the main handler
 * and posts the flow with the mode and the "silent" argument. The static methods take the plugin
 * and the state as arguments, and the tasks and listeners built here are handed the same pair. The
 * Play Games path first checks for an existing sign-in and only a call that is not silent reaches
 * the interactive sign-in, which waits for the splash to go. The Google path asks Credential
 * Manager for accounts and keeps the signal of the request in flight in a field, so destroying the
 * plugin can cancel it.
 */
package com.game.idlemurpg;

import android.app.Activity;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.credentials.Credential;
import androidx.credentials.CredentialManager;
import androidx.credentials.GetCredentialRequest;

import annotation.CapacitorPlugin;
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.util.Collections;

/**
 * Play Games and Google account sign-in, exposed to JS as PlayGamesBridge:
 *   signIn({silent, timeoutMs}), googleSignIn({silent, timeoutMs})
 * Each call gets one PlayGamesAuthState and is settled once, on the main thread.
 */
@CapacitorPlugin(name = "PlayGamesBridge")
public class PlayGamesBridgePlugin extends Plugin {

    /**
     * Tag for the log lines of both the Play Games and the Google account paths.
     */
    private static final String TAG = "PlayGamesBridge";
    /**
     * The interactive Play Games sign-in waits for the splash to go before it shows its UI. It
     * checks this many times, AUTH_RETRY_MS apart, then gives up.
     */
    private static final int AUTH_ATTEMPTS = 10;
    private static final long AUTH_RETRY_MS = 500;

    /**
     * Timeouts, flow steps and retries are posted here, and credential results are delivered
     * through it, so they run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The signal of the credential request in flight, or null. Released when its result comes and
     * cancelled if the plugin is destroyed first.
     */
    private CancellationSignal cancellationSignal;

    // ---------------------------------------------------------------------
    // JS-exposed methods
    // ---------------------------------------------------------------------

    @PluginMethod
    public void signIn(PluginCall call) {
        start(call, 0);
    }

    @PluginMethod
    public void googleSignIn(PluginCall call) {
        start(call, 1);
    }

    // Mode 0 is the Play Games flow and mode 1 the Google account flow.
    private void start(PluginCall call, int mode) {
        // The state carries the call, its resolved flag and its timeout task, which the later
        // steps read.
        PlayGamesAuthState state = new PlayGamesAuthState(call);
        // A missing, zero or negative timeoutMs arms no timer, and the call then waits only on the
        // flow itself.
        long timeoutMs = call.e.optLong("timeoutMs", 0);
        if (timeoutMs > 0) {
            // When it fires, the call is finished with "Sign-in timed out"; resolveAuthenticated
            // removes this task, so a success before the deadline cancels it.
            state.timeoutTask = new androidx.activity.j_2(() -> state.finish(mainHandler, "Sign-in timed out"));
            mainHandler.postDelayed(state.timeoutTask, timeoutMs);
        }
        // The flow starts on a later turn of the main loop, after start has returned.
        mainHandler.post(new PlayGamesFlagTask(this, state, call.c("silent", false), mode));
    }

    @Override
    public void handleOnDestroy() {
        // Only a request still in flight has its signal here, because releaseCancellationSignal
        // clears it once a result arrives.
        CancellationSignal signal = cancellationSignal;
        if (signal != null) {
            cancellationSignal = null;
            signal.cancel();
        }
    }

    // ---------------------------------------------------------------------
    // Play Games
    // ---------------------------------------------------------------------

    public static void runSignIn(PlayGamesBridgePlugin plugin, PlayGamesAuthState state, boolean silent) {
        // Without an activity neither path can start, so both runSignIn and runAccountSignIn
        // reject with "No activity".
        if (hasNoActivity(plugin)) {
            state.finish(plugin.mainHandler, "No activity");
            return;
        }
        new GamesSignInClient(plugin.getActivity()).isAuthenticated().b(new GoogleSignInCallback(plugin, state, silent));
    }

    // Outcome of the isAuthenticated check.
    public static void onSignInComplete(PlayGamesBridgePlugin plugin, PlayGamesAuthState state, boolean silent, a6.g_2 task) {
        // When the check reports authenticated, the call resolves without showing any sign-in UI.
        if (task.j() && ((z4.c_2) task.h()).authenticated) {
            resolveAuthenticated(plugin, state);
            return;
        }
        // A silent call never shows UI, so one that is not signed in rejects here.
        if (silent) {
            state.finish(plugin.mainHandler, "Not signed in to Play Games");
            return;
        }
        // Only a call that is not silent gets this far and goes on to the interactive path on a
        // later main-loop turn.
        plugin.mainHandler.post(new PlayGamesRunnable(plugin, state, 0));
    }

    // Starts the interactive sign-in: its first attempt runs the pending sign-in once it may.
    public static void runAuth(PlayGamesBridgePlugin plugin, PlayGamesAuthState state) {
        plugin.mainHandler.post(new NetworkSyncTask(plugin, state, 1, new PlayGamesRunnable(plugin, state, 1), 0));
    }

    public static void runAuthAttempt(PlayGamesBridgePlugin plugin, PlayGamesAuthState state, int attempt, Runnable onDone) {
        // Once the call is settled, for example by the timeout, the retry chain stops here and no
        // sign-in UI follows.
        if (state.resolved.get()) {
            return;
        }
        Activity activity = plugin.getActivity();
        // An activity that is not MainActivity, or a MainActivity without its splash, counts as
        // ready, and onDone runs at once.
        if (!(activity instanceof MainActivity) || !((MainActivity) activity).splashShowing) {
            onDone.run();
        } else if (attempt >= AUTH_ATTEMPTS) {
            state.finish(plugin.mainHandler, "Play Games sign-in not ready");
        } else {
            plugin.mainHandler.postDelayed(new NetworkSyncTask(plugin, state, attempt + 1, onDone, 0), AUTH_RETRY_MS);
        }
    }

    public static void runPendingAuth(PlayGamesBridgePlugin plugin, PlayGamesAuthState state) {
        PlayGamesCallback callback = new PlayGamesCallback(plugin, state);
        new GamesSignInClient(plugin.getActivity()).signIn().e(a6.i_2.a, callback).l(callback).b(callback);
    }

    public static void onAuthSuccess(PlayGamesBridgePlugin plugin, PlayGamesAuthState state, z4.c_2 result) {
        // A result that is not authenticated does nothing here and is left for onAuthComplete to
        // reject.
        if (result.authenticated) {
            resolveAuthenticated(plugin, state);
        }
    }

    public static void onAuthFailure(PlayGamesBridgePlugin plugin, PlayGamesAuthState state, Exception e) {
        Log.w(TAG, "Play Games sign-in", e);
        // finish gets the exception's message as it is, which may be null.
        state.finish(plugin.mainHandler, e.getMessage());
    }

    // Runs after the success or failure listener: a result that is not authenticated rejects here.
    public static void onAuthComplete(PlayGamesBridgePlugin plugin, PlayGamesAuthState state, a6.g_2 task) {
        // This runs for every outcome; a call that success or failure already settled is not
        // settled again, since a call is settled once.
        state.finish(plugin.mainHandler, "Play Games sign-in failed");
    }

    private static void resolveAuthenticated(PlayGamesBridgePlugin plugin, PlayGamesAuthState state) {
        // compareAndSet lets only the first resolve through, so a second authenticated report for
        // the same call does nothing.
        if (state.resolved.compareAndSet(false, true)) {
            androidx.activity.j_2 timeoutTask = state.timeoutTask;
            if (timeoutTask != null) {
                // Removing the pending timeout keeps it from later finishing a call that has
                // already resolved.
                plugin.mainHandler.removeCallbacks(timeoutTask);
                state.timeoutTask = null;
            }
            JSObject ret = new JSObject();
            ret.put("authenticated", true);
            state.call.resolve(ret);
        }
    }

    // ---------------------------------------------------------------------
    // Google account (Credential Manager)
    // ---------------------------------------------------------------------

    public static void runAccountSignIn(PlayGamesBridgePlugin plugin, PlayGamesAuthState state, boolean silent) {
        if (hasNoActivity(plugin)) {
            state.finish(plugin.mainHandler, "No activity");
            return;
        }
        Log.i(TAG, silent ? "Silent Google Sign-In" : "Google Sign-In");
        plugin.mainHandler.post(new PlayGamesTask(plugin, state, state.call, 0));
    }

    // Asks for accounts already authorized. Only a call that is not silent may fall back to the picker.
    public static void startCredentialRequest(PlayGamesAuthState state, PlayGamesBridgePlugin plugin, PluginCall call) {
        // For silent false this asks with authorizedOnly true and fromSilent true; for silent true
        // fromSilent is false, so that call gets no picker fallback.
        boolean silent = call.c("silent", false);
        requestCredential(state, plugin, call, true, !silent, silent);
    }

    // Asks again with every account on the device, through the account picker.
    public static void restartCredentialRequest(PlayGamesAuthState state, PlayGamesBridgePlugin plugin, PluginCall call) {
        // authorizedOnly false widens the option to every account, and fromSilent and silent are
        // both false.
        requestCredential(state, plugin, call, false, false, false);
    }

    public static void fallbackToAccountPicker(PlayGamesAuthState state, PlayGamesBridgePlugin plugin, PluginCall call) {
        plugin.mainHandler.post(new PlayGamesTask(plugin, state, call, 1));
    }

    private static void requestCredential(PlayGamesAuthState state, PlayGamesBridgePlugin plugin, PluginCall call, boolean authorizedOnly, boolean fromSilent, boolean silent) {
        // A call already settled, by success or timeout, sends no new request.
        if (state.resolved.get()) {
            return;
        }
        CancellationSignal signal = new CancellationSignal();
        // A new request replaces the stored signal, so handleOnDestroy cancels only the latest
        // one.
        plugin.cancellationSignal = signal;
        GetCredentialRequest request = new GetCredentialRequest(Collections.singletonList(new GetGoogleIdOption(authorizedOnly)));
        Activity activity = plugin.getActivity();
        // mainHandler::post as the executor delivers the result on the main thread, and the
        // callback gets the same signal so it can release it.
        CredentialManager.create(activity).getCredentialAsync(activity, request, signal, plugin.mainHandler::post,
                new CredentialCallback(plugin, signal, state, fromSilent, call, silent));
    }

    public static void releaseCancellationSignal(PlayGamesBridgePlugin plugin, CancellationSignal signal) {
        // The identity check keeps a late result of an older request from clearing the signal of a
        // newer request still in flight.
        if (plugin.cancellationSignal == signal) {
            plugin.cancellationSignal = null;
        }
    }

    public static JSObject parseGoogleCredential(PlayGamesBridgePlugin plugin, Credential credential) {
        // Only Google ID token credentials are accepted; any other type throws
        // IllegalArgumentException to the caller.
        if (!GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL.equals(credential.type)) {
            throw new IllegalArgumentException("Unexpected credential type: " + credential.type);
        }
        GoogleIdTokenCredential google = GoogleIdTokenCredential.createFrom(credential.data);
        JSObject ret = new JSObject();
        // The call resolves with idToken, id and displayName as the credential gives them.
        ret.put("idToken", google.idToken);
        ret.put("id", google.id);
        ret.put("displayName", google.displayName);
        return ret;
    }

    public static boolean hasNoActivity(PlayGamesBridgePlugin plugin) {
        return plugin.getActivity() == null;
    }

    public static Handler getMainHandler(PlayGamesBridgePlugin plugin) {
        return plugin.mainHandler;
    }
}

// Stand-in for Capacitor's Plugin base class: bridge access, listeners and lifecycle hooks.
package com.getcapacitor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Plugin {
    public f_2 bridge;
    public Bundle restoredState;
    private final Map<String, List<PluginCall>> listeners = new HashMap<>();

    public Context getContext() {
        return bridge.c;
    }

    public Activity getActivity() {
        return bridge.c;
    }

    public void load() {
    }

    @PluginMethod
    public void addListener(PluginCall call) {
        synchronized (listeners) {
            // Capacitor's addListener also marks the call keep-alive so it can be resolved on
            // every event; this stub only stores the call under its eventName.
            listeners.computeIfAbsent(call.getString("eventName", ""), k -> new ArrayList<>()).add(call);
        }
    }

    public void notifyListeners(String eventName, JSObject data) {
        List<PluginCall> calls;
        synchronized (listeners) {
            calls = new ArrayList<>(listeners.getOrDefault(eventName, new ArrayList<>()));
        }
        for (PluginCall call : calls) call.resolve(data);
    }

    public Bundle saveInstanceState() {
        PluginCall last = bridge.y;
        if (last == null) return null;
        Bundle state = new Bundle();
        state.putString("options", last.e.toString());
        return state;
    }

    public void restoreState(Bundle state) {
        this.restoredState = state;
    }

    public void handleOnStart() {
    }

    public void handleOnStop() {
    }

    public void handleOnPause() {
    }

    public void handleOnResume() {
    }

    public void handleOnRestart() {
    }

    public void handleOnDestroy() {
    }

    public void handleOnNewIntent(Intent intent) {
    }

    public void handleOnConfigurationChanged(Configuration configuration) {
    }
}

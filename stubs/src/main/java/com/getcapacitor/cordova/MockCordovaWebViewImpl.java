// Stand-in for Capacitor's Cordova web view; with no Cordova plugins its lifecycle hooks have nothing to run.
package com.getcapacitor.cordova;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import java.util.ArrayList;

public class MockCordovaWebViewImpl implements gd.q_2 {
    public final Context context;
    public gd.g0_2 pluginManager;
    public gd.n_2 preferences;
    public WebView webView;

    public MockCordovaWebViewImpl(Context context) {
        this.context = context;
    }

    /**
     * The cordova argument is ignored here. Capacitor's init also starts the plugin manager and
     * sets up a native-to-JS message queue, and this stub does neither.
     */
    public void init(MockCordovaInterfaceImpl cordova, ArrayList pluginEntries, gd.n_2 preferences, WebView webView) {
        this.preferences = preferences;
        this.webView = webView;
        this.pluginManager = new gd.g0_2(pluginEntries);
    }

    public gd.g0_2 getPluginManager() {
        return pluginManager;
    }

    @Override
    public void handleStart() {
    }

    @Override
    public void handleStop() {
    }

    @Override
    public void handlePause(boolean keepRunning) {
    }

    @Override
    public void handleResume(boolean keepRunning) {
    }

    @Override
    public void handleDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }
}

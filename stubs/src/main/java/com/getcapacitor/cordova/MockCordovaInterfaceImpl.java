// Stand-in for Capacitor's Cordova interface: the activity seen by Cordova plugins, of which the app has none.
package com.getcapacitor.cordova;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import org.json.JSONException;

public class MockCordovaInterfaceImpl {
    public final Activity activity;
    public gd.g0_2 pluginManager;
    public Object activityResultCallback;
    public Bundle savedState;

    public MockCordovaInterfaceImpl(Activity activity) {
        this.activity = activity;
    }

    public void restoreInstanceState(Bundle state) {
        this.savedState = state;
    }

    public void onCordovaInit(gd.g0_2 pluginManager) {
        this.pluginManager = pluginManager;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        // This only reports whether a callback is set; Cordova's version also runs that callback
        // and then clears it.
        return activityResultCallback != null;
    }

    public boolean handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        return false;
    }

    public Object getActivityResultCallback() {
        return activityResultCallback;
    }
}

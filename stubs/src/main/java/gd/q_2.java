// Stand-in for Cordova's CordovaWebView lifecycle.
package gd;

import android.content.Intent;

public interface q_2 {
    void handleStart();

    void handleStop();

    void handlePause(boolean keepRunning);

    void handleResume(boolean keepRunning);

    void handleDestroy();

    void onNewIntent(Intent intent);
}

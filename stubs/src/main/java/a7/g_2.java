// Stand-in for Crashlytics' Logger.
package a7;

import android.util.Log;

public final class g_2 {
    public static final g_2 a = new g_2();

    /**
     * Logs without Crashlytics' level check.
     */
    public void b(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void f(String message, Throwable error) {
        Log.w("FirebaseCrashlytics", message, error);
    }
}

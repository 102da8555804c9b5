// Stand-in for Capacitor's Logger and Crashlytics' version-3 settings transform: one class for both.
package v7;

import android.util.Log;
import org.json.JSONObject;

/**
 * Logs unconditionally under tag Capacitor; g reads only cache_duration, default 3600.
 */
public class d_2 implements l7.d_2 {
    public final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }

    @Override
    public l7.b_2 g(ea.c_2 clock, JSONObject json) {
        return new l7.b_2(clock, json.optInt("cache_duration", 3600));
    }

    public static void h(String message) {
        Log.d("Capacitor", message);
    }

    public static void m(String message) {
        Log.w("Capacitor", message);
    }

    public static void n(String message, Throwable error) {
        Log.e("Capacitor", message, error);
    }
}

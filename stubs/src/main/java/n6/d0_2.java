// Stand-in for Firebase In-App Messaging's Logging: debug, info and error lines.
package n6;

import android.util.Log;

public final class d0_2 {
    public static void g(String message) {
        Log.d("FIAM.Headless", message);
    }

    public static void h(String message) {
        Log.i("FIAM.Headless", message);
    }

    public static void i(String message) {
        Log.e("FIAM.Headless", message);
    }
}

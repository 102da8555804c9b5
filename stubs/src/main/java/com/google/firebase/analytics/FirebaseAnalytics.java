// Stand-in for FirebaseAnalytics: one per process, over its measurement service.
package com.google.firebase.analytics;

import android.content.Context;
import com.google.android.gms.internal.measurement.v7_2;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final v7_2 a_3 = new v7_2();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }
}

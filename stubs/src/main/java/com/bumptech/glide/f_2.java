// Stand-in for the library check that an activity can still be used.
package com.bumptech.glide;

import android.app.Activity;

public class f_2 {
    public static boolean a(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}

// Stand-in for Play's AppUpdateManagerFactory.
package com.bumptech.glide;

import android.content.Context;

public class d_2 {
    public static c6.d_2 d(Context context) {
        return new c6.d_2(context);
    }
}

// Stand-in for Firebase Messaging's service starter: starts the messaging service with an intent.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;

public final class i_2 {
    public static a6.g_2 a(Context context, Intent intent, boolean foreground) {
        a6.h source = new a6.h();
        source.d(context.startService(intent));
        return source.a;
    }
}

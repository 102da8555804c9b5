// Stand-in for Glide's manager: a piece bound to the application context.
package com.bumptech.glide.manager;

import android.content.Context;

public class m_2 {
    public final Context context;
    public final int kind;

    public m_2(Context context, int kind) {
        this.context = context.getApplicationContext();
        this.kind = kind;
    }
}

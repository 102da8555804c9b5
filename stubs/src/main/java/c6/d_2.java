// Stand-in for Play's AppUpdateManager: reports no update unless a test sets one.
package c6;

import android.content.Context;

public class d_2 {
    public static volatile a_2 update;
    public final Context context;

    public d_2(Context context) {
        this.context = context;
    }

    public a6.t_2 a() {
        a_2 offered = update;
        a6.h source = new a6.h();
        source.d(offered != null ? offered : new a_2(0, 1, null));
        return source.a;
    }
}

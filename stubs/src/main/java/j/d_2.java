// Stand-in for a library runnable: logs an app event on the measurement service of the adapter it was given.
package j;

import android.os.Bundle;

public class d_2 implements Runnable {
    public final Object a;
    public final String b;
    public final String c;
    public final Bundle d;
    public final int kind;

    public d_2(Object owner, String appId, String eventName, Bundle params, int kind) {
        a = owner;
        b = appId;
        c = eventName;
        d = params;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((v5.g4_2) ((app.adapter.TaggedAdapter) a).delegate).logEvent(b, c, d);
    }
}

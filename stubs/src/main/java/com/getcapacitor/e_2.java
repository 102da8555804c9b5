// Stand-in for Capacitor's Bridge.Builder: what the activity gathers before the bridge is made.
package com.getcapacitor;

import android.os.Bundle;
import java.util.ArrayList;

public class e_2 {
    public Bundle b;
    public final ArrayList c = new ArrayList();
    public final ArrayList d = new ArrayList();
    public final ArrayList e = new ArrayList();
    public final g.j_2 f;

    public e_2(g.j_2 activity) {
        this.f = activity;
    }
}

// Stand-in for Cordova's config parser; the app ships no Cordova config, so it yields empty preferences and entries.
package com.getcapacitor;

import android.content.Context;
import java.util.ArrayList;

public class m0_2 {
    public gd.n_2 d;
    public ArrayList f;

    public void o(Context context) {
        d = new gd.n_2();
        f = new ArrayList();
    }
}

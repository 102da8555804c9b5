// Stand-in for AndroidX's splash screen view on API 31 and later (shown the same way here).
package k0;

import android.app.Activity;

public class k_2 extends g6.f_2 {
    public k_2(Activity activity) {
        super(activity);
    }
}

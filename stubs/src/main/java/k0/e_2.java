// Stand-in for AndroidX's SplashScreen on API 31 and later (kept the same way here).
package k0;

import android.app.Activity;

public class e_2 extends f_2 {
    public e_2(Activity activity) {
        super(activity);
    }
}

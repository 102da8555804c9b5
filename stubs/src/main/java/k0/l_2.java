// Stand-in for AndroidX's view holder: the SplashScreenViewProvider (m: its splash view impl) and the keyboard controller of a view.
package k0;

import android.view.View;

public class l_2 {
    public final View view;
    public Object m;

    public l_2(View view) {
        this.view = view;
    }
}

// Stand-in for AndroidX's keyboard controller from API 30: works on its view.
package n0;

import android.view.View;

public class u_2 {
    public View n;

    public u_2(int kind, View view) {
        n = view;
    }
}

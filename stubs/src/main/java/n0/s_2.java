// Stand-in for AndroidX's keyboard controller before API 30: works on its view.
package n0;

import android.view.View;

public class s_2 {
    public final View view;

    public s_2(int kind, View view) {
        this.view = view;
    }
}

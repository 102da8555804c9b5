// Stand-in for AndroidX CoordinatorLayout: its LayoutParams.
package z;

import android.view.ViewGroup;

public class c_2 extends ViewGroup.MarginLayoutParams {
    public c_2(int width, int height) {
        super(width, height);
    }
}

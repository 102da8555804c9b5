// Stand-in for AndroidX core: OnApplyWindowInsetsListener.
package n0;

import android.view.View;

public interface c_2 {
    o1_2 d(View v, o1_2 insets);
}

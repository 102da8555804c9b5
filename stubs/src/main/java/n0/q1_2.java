// Stand-in for AndroidX's window insets controller on API 26 to 29 (system UI flags).
package n0;

import android.view.Window;

public class q1_2 extends p1_2 {
    public q1_2(Window window, k0.l_2 keyboard, int mode) {
        super(window, keyboard, mode);
    }
}

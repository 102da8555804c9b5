// Stand-in for AndroidX's window insets controller on API 35 and later (the window's insets controller).
package n0;

import android.view.Window;

public class r1_2 extends p1_2 {
    public r1_2(Window window, k0.l_2 keyboard, int mode) {
        super(window, keyboard, mode);
    }
}

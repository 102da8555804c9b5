// Stand-in for AndroidX's window insets controller: mode 1 hands the work to the window's insets controller, mode 0 to system UI flags.
package n0;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public class p1_2 extends u4.a_2 {
    public final Window window;
    public final k0.l_2 keyboard;
    public final int mode;

    public p1_2(Window window, k0.l_2 keyboard, int mode) {
        this.window = window;
        this.keyboard = keyboard;
        this.mode = mode;
    }

    @Override
    public void l(int types) {
        if (mode == 1) {
            int platform = 0;
            if ((types & 1) != 0) platform |= WindowInsets.Type.statusBars();
            if ((types & 2) != 0) platform |= WindowInsets.Type.navigationBars();
            if ((types & 4) != 0) platform |= WindowInsets.Type.captionBar();
            // Other compat bits, ime (8) among them, are dropped; AndroidX maps every type.
            if ((types & 512) != 0 && Build.VERSION.SDK_INT >= 34) platform |= WindowInsets.Type.systemOverlays();
            window.getInsetsController().hide(platform);
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Here too ime is ignored; AndroidX hides the keyboard for it.
        if ((types & 1) != 0) flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        if ((types & 2) != 0) flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decor.setSystemUiVisibility(flags);
    }

    @Override
    public void t() {
        if (mode == 1) {
            window.getInsetsController().setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            return;
        }
        View decor = window.getDecorView();
        decor.setSystemUiVisibility((decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_IMMERSIVE)
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}

// Stand-in for AppCompat's DrawableUtils: drawable fix-up and tint mode parsing.
package k;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class k1_2 {
    public static void a(Drawable drawable) {
        // Drawables need no fix-up on the API levels this app runs on.
    }

    public static PorterDuff.Mode b(int value, PorterDuff.Mode defaultMode) {
        switch (value) {
            case 3: return PorterDuff.Mode.SRC_OVER;
            case 5: return PorterDuff.Mode.SRC_IN;
            case 9: return PorterDuff.Mode.SRC_ATOP;
            case 14: return PorterDuff.Mode.MULTIPLY;
            case 15: return PorterDuff.Mode.SCREEN;
            case 16: return PorterDuff.Mode.ADD;
            default: return defaultMode;
        }
    }
}

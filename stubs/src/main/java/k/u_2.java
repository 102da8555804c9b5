// Stand-in for AppCompat's AppCompatDrawableManager: applies a tint to a drawable.
package k;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class u_2 {
    public static void d(Drawable drawable, rc.i_2 tint, int[] state) {
        if (tint.tintList == null && tint.tintMode == null) {
            drawable.clearColorFilter();
            return;
        }
        // A mode with no list filters with color 0; AppCompat sets no filter then.
        int color = tint.tintList != null ? tint.tintList.getColorForState(state, 0) : 0;
        drawable.setColorFilter(new PorterDuffColorFilter(color, tint.tintMode != null ? tint.tintMode : PorterDuff.Mode.SRC_IN));
    }
}

// Stand-in for AppCompat's AppCompatResources: drawable lookup.
package g7;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class a2_2 {
    public static Drawable f(Context context, int resId) {
        return context.getDrawable(resId);
    }
}

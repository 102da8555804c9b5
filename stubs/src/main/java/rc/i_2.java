// Stand-in for AppCompat's TintInfo: a tint list and mode.
package rc;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public class i_2 {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
}

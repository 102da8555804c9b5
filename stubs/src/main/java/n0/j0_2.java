// Stand-in for AndroidX's ViewCompat: attribute saving.
package n0;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

public final class j0_2 {
    public static void h(View view, Context context, int[] styleable, AttributeSet attrs, TypedArray array, int defStyleAttr, int defStyleRes) {
        // There is no version check; ViewCompat skips this call below API 29.
        view.saveAttributeDataForStyleable(context, styleable, attrs, array, defStyleAttr, defStyleRes);
    }
}

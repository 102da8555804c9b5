// Stand-in for AppCompat's TintTypedArray: a TypedArray wrapper.
package e8;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class e_2 {
    public final Object n;

    private e_2(TypedArray array) {
        this.n = array;
    }

    public static e_2 w(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr) {
        return new e_2(context.obtainStyledAttributes(attrs, styleable, defStyleAttr, 0));
    }

    public ColorStateList p(int index) {
        // This reads the TypedArray directly; AppCompat resolves resource ids through
        // AppCompatResources first.
        return ((TypedArray) n).getColorStateList(index);
    }

    public void A() {
        ((TypedArray) n).recycle();
    }
}

// Stand-in for AndroidX's splash screen view: a view with the window background laid over the window until removed.
package g6;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;

public class f_2 {
    public final Activity activity;
    public View view;

    public f_2(Activity activity) {
        this.activity = activity;
    }

    public void b() {
        view = new View(activity);
        TypedArray a = activity.obtainStyledAttributes(new int[] {android.R.attr.windowBackground});
        view.setBackground(a.getDrawable(0));
        a.recycle();
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void s() {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) parent.removeView(view);
    }
}

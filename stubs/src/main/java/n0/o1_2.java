// Stand-in for AndroidX WindowInsetsCompat: wraps the framework's WindowInsets.
package n0;

import android.view.WindowInsets;

public class o1_2 {
    public final Impl a;

    public o1_2(WindowInsets insets) {
        a = new Impl(insets);
    }

    public int d() {
        return a.insets.getSystemWindowInsetTop();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof o1_2 && a.insets.equals(((o1_2) o).a.insets);
    }

    @Override
    public int hashCode() {
        return a.insets.hashCode();
    }

    public static class Impl {
        public final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        public boolean m() {
            return insets.isConsumed();
        }
    }
}

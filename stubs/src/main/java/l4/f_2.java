// Stand-in for Play services' LifecycleCallback: create and save hooks.
package l4;

import android.os.Bundle;

public class f_2 {
    public void d(Bundle savedState) {
    }

    public void f(Bundle outState) {
    }
}

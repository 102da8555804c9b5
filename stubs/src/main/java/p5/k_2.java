// Stand-in for Play Games' GamesApiManager: completes a resolution's task.
package p5;

import android.content.Intent;

public class k_2 {
    public void b(a6.h source, z_2 result) {
        source.d(result);
    }

    public void c(a6.h source, int requestCode, Intent data, boolean retry, boolean failed) {
        source.c(new IllegalStateException("Resolution failed for request " + requestCode));
    }
}

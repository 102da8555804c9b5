// Stand-in for Play Games' activity result wrapper.
package p5;

import android.content.Intent;

public final class c0_2 {
    public final Intent intent;

    public c0_2(Intent intent) {
        this.intent = intent;
    }
}

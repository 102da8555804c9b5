// Stand-in for Play Games' resolution result: whether it succeeded and the intent it gave.
package d5;

import android.content.Intent;

public final class b_2 {
    public final boolean a;
    public final Intent b;

    public b_2(boolean success, Intent intent) {
        this.a = success;
        this.b = intent;
    }
}

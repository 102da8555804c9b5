// Stand-in for Cordova's plugin manager; the app has no Cordova plugins for it to drive.
package gd;

import java.util.List;

public class g0_2 {
    public final List entries;

    public g0_2(List entries) {
        this.entries = entries;
    }
}

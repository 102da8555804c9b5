// Stand-in for the Play measurement logger: one channel per level.
package v5;

import android.util.Log;
import h8.s0_2;

/**
 * Nine channels: three error, three warn, info, debug, verbose.
 */
public class v0_2 {
    public final s0_2 q = new s0_2(Log.ERROR);
    public final s0_2 r = new s0_2(Log.ERROR);
    public final s0_2 s = new s0_2(Log.ERROR);
    public final s0_2 t = new s0_2(Log.WARN);
    public final s0_2 u = new s0_2(Log.WARN);
    public final s0_2 v = new s0_2(Log.WARN);
    public final s0_2 w = new s0_2(Log.INFO);
    public final s0_2 x = new s0_2(Log.DEBUG);
    public final s0_2 y = new s0_2(Log.VERBOSE);
}

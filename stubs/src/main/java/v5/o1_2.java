// Stand-in for the Play measurement controller: its settings, store, logger, worker and clock.
package v5;

import java.time.Clock;
import java.util.HashMap;
import java.util.Map;

/**
 * Bundles fixed settings, store, logger, main-looper worker and UTC clock; disabled starts false.
 */
public class o1_2 {
    public final Config o = new Config();
    public final d1_2 p = new d1_2();
    public final v0_2 q = new v0_2();
    public final m1_2 r = new m1_2();
    public final Clock v = Clock.systemUTC();
    public boolean disabled;

    public boolean b() {
        return disabled;
    }

    public static void j(Object component) {
        l(component);
    }

    public static void l(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }

    public static class Config {
        public final Map<f0_2, Long> values = new HashMap<>();

        public long v(String appId, f0_2 flag) {
            Long value = values.get(flag);
            return value != null ? value : flag.defaultValue;
        }
    }
}

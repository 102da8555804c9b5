// Stand-in for Crashlytics: its clock and the default settings transform.
package ea;

import org.json.JSONObject;

public class c_2 implements l7.d_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public l7.b_2 g(c_2 clock, JSONObject json) {
        return new l7.b_2(clock, 3600);
    }
}

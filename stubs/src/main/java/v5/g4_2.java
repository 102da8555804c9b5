// Stand-in for the Play measurement service: posts work to its controller's worker and records events.
package v5;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public class g4_2 {
    public final o1_2 w;
    public final List<String> events = new ArrayList<>();

    public g4_2(o1_2 controller) {
        w = controller;
    }

    public m1_2 d() {
        return w.r;
    }

    public void logEvent(String appId, String name, Bundle params) {
        events.add(appId + " " + name + " " + params);
    }
}

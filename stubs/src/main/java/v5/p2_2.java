// Stand-in for the Play measurement client: records the events it logs.
package v5;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public class p2_2 {
    public final List<String> events = new ArrayList<>();

    public void r(String origin, String name, Bundle params) {
        events.add(origin + " " + name + " " + params);
    }
}

// Stand-in for Crashlytics settings: the JSON transform.
package l7;

import org.json.JSONObject;

public interface d_2 {
    b_2 g(ea.c_2 clock, JSONObject json);
}

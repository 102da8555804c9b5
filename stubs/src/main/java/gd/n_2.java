// Stand-in for Cordova's preferences.
package gd;

import java.util.HashMap;
import java.util.Map;

public class n_2 {
    public final Map<String, String> values = new HashMap<>();

    public boolean a(String name, boolean defaultValue) {
        String value = values.get(name.toLowerCase());
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}

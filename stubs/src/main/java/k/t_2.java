// Stand-in for AndroidX's SavedStateRegistry: keeps the state providers registered under their keys.
package k;

import java.util.HashMap;
import java.util.Map;

public class t_2 {
    public final Map<String, Object> providers = new HashMap<>();

    public void e(String key, Object provider) {
        if (providers.putIfAbsent(key, provider) != null) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
    }
}

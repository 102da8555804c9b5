// Stand-in for Guava's RegularImmutableMap: an unmodifiable map built from alternating keys and values, the last value of a key kept.
package j6;

import com.game.idlemurpg.CallbackHolder;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class w_2 extends AbstractMap {
    private final Map entries;

    private w_2(Map entries) {
        this.entries = Collections.unmodifiableMap(entries);
    }

    public static w_2 b(int size, Object[] keysAndValues, CallbackHolder builder) {
        Map map = new LinkedHashMap();
        for (int i = 0; i < size; i++) {
            Object key = keysAndValues[2 * i];
            Object value = keysAndValues[2 * i + 1];
            Object previous = map.put(key, value);
            if (previous != null && builder != null && builder.secondary == null) builder.secondary = new h(key, previous, value);
        }
        return new w_2(map);
    }

    @Override
    public Set entrySet() {
        return entries.entrySet();
    }
}

// Stand-in for AndroidX's ArrayMap.
package p;

import java.util.LinkedHashMap;

public class e_2 extends LinkedHashMap {
    public e_2(int capacity) {
        super(capacity);
    }
}

// Stand-in for Firebase Performance's Counter: a name and a count.
package y8;

import java.util.concurrent.atomic.AtomicLong;

public class c_2 {
    public final String l;
    public final AtomicLong m = new AtomicLong();

    public c_2(String name) {
        l = name;
    }
}

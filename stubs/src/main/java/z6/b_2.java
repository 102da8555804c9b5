// Stand-in for FirebaseCrashlytics: keeps its collection switch and the exceptions recorded.
package z6;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    private static b_2 instance;
    public boolean collectionEnabled;
    public final List<Throwable> recorded = new ArrayList<>();

    public static synchronized b_2 a() {
        if (instance == null) instance = new b_2();
        return instance;
    }

    public void d() {
        collectionEnabled = true;
    }

    public synchronized void c(Throwable t) {
        recorded.add(t);
    }
}

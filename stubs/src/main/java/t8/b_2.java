// Stand-in for FirebasePerformance: keeps its collection switch.
package t8;

public class b_2 {
    private static b_2 instance;
    public volatile boolean collectionEnabled;

    public static synchronized b_2 a() {
        if (instance == null) instance = new b_2();
        return instance;
    }

    public void b(boolean enabled) {
        collectionEnabled = enabled;
    }
}

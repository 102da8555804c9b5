// Stand-in for FirebaseApp: the default app and the components it holds.
package q6;

import java.util.HashMap;
import java.util.Map;

public class g_2 {
    private static g_2 instance;
    private final Map<Class<?>, Object> components = new HashMap<>();

    public g_2() {
        components.put(x7.p_2.class, new x7.p_2());
    }

    public static synchronized g_2 c() {
        if (instance == null) instance = new g_2();
        return instance;
    }

    public Object b(Class<?> component) {
        return components.get(component);
    }
}

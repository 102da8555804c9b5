// Stand-in for Kotlin's Intrinsics: null checks and equality.
package qb;

import java.util.Objects;

public final class h {
    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static void d(String expression, Object value) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }
}

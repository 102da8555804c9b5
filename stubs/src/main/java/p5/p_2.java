// Stand-in for Play Games' logger.
package p5;

import android.util.Log;
import java.util.Objects;

public final class p_2 {
    public static final Tag a = new Tag("Games");

    public static final class Tag {
        public final Object a;

        Tag(String tag) {
            this.a = tag;
        }
    }

    public static String i(String tag) {
        return a.a + ":" + tag;
    }

    public static void d(String tag, String message) {
        Log.d(i(tag), message);
    }

    public static void c(Exception error) {
        Objects.requireNonNull(error);
    }
}

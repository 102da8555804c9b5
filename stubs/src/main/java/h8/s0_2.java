// Stand-in for a Play measurement logger channel: records and logs each message with its args.
package h8;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public class s0_2 {
    public final int priority;
    public final List<String> messages = new ArrayList<>();

    public s0_2(int priority) {
        this.priority = priority;
    }

    public void b(String message) {
        log(message);
    }

    public void c(String message, Object arg) {
        log(message + ": " + arg);
    }

    public void d(Object arg1, Object arg2, String message) {
        log(message + ": " + arg1 + ", " + arg2);
    }

    public void e(String message, Object arg1, Object arg2, Object arg3) {
        log(message + ": " + arg1 + ", " + arg2 + ", " + arg3);
    }

    private void log(String line) {
        messages.add(line);
        // Lines are printed with no Log.isLoggable check, unlike the Play measurement logger.
        Log.println(priority, "FA", line);
    }
}

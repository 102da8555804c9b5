// Stand-in for a library interface that encodes a message to a stream or schedules a job's next attempt.
package n0;

import java.io.IOException;
import java.io.OutputStream;

public interface j_2 {
    default void n(Object message, OutputStream stream) throws IOException {
        throw new UnsupportedOperationException("not an encoder");
    }

    default void y(Object target, int attempt, boolean force) {
        throw new UnsupportedOperationException("not a scheduler");
    }
}

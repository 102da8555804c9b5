// Stand-in for the Play services Tasks API: the main-thread executor.
package a6;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class i_2 {
    public static final Executor a = r -> new Handler(Looper.getMainLooper()).post(r);
}

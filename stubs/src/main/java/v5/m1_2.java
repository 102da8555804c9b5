// Stand-in for the Play measurement worker: runs tasks on the main looper.
package v5;

import android.os.Handler;
import android.os.Looper;

public class m1_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void n() {
        if (Looper.myLooper() != handler.getLooper()) throw new IllegalStateException("Call expected from worker thread");
    }

    public void w(Runnable task) {
        handler.post(task);
    }
}

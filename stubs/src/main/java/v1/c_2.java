// Stand-in for a direct Executor: runs each task on the calling thread.
package v1;

import java.util.concurrent.Executor;

public final class c_2 implements Executor {
    @Override
    public void execute(Runnable task) {
        task.run();
    }
}

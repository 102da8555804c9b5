// Stand-in for the Play services Tasks API: the task that completes once and then calls its listeners.
package a6;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Reading a failed task's result throws IllegalStateException wrapping the error here, while the
 * Play services Task throws RuntimeExecutionException.
 */
public final class t_2 extends g_2 {
    private boolean done;
    private Object result;
    private Exception error;
    private final List<Runnable> waiting = new ArrayList<>();

    void complete(Object result, Exception error) {
        List<Runnable> run;
        synchronized (this) {
            if (done) throw new IllegalStateException("Task is already complete");
            done = true;
            this.result = result;
            this.error = error;
            run = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : run) r.run();
    }

    private void whenDone(Executor executor, Runnable r) {
        synchronized (this) {
            if (!done) {
                waiting.add(() -> executor.execute(r));
                return;
            }
        }
        executor.execute(r);
    }

    @Override
    public synchronized boolean j() {
        return done && error == null;
    }

    @Override
    public synchronized Object h() {
        if (!done) throw new IllegalStateException("Task is not yet complete");
        if (error != null) throw new IllegalStateException(error);
        return result;
    }

    @Override
    public synchronized Exception g() {
        return error;
    }

    public t_2 e(Executor executor, e_2 listener) {
        whenDone(executor, () -> { if (j()) listener.c(result); });
        return this;
    }

    public t_2 l(d_2 listener) {
        whenDone(i_2.a, () -> { if (error != null) listener.j(error); });
        return this;
    }

    public t_2 b(c_2 listener) {
        whenDone(i_2.a, () -> listener.f(this));
        return this;
    }

    @Override
    public t_2 m(Executor executor, a_2 continuation) {
        h next = new h();
        whenDone(executor, () -> {
            try {
                next.d(continuation.i(this));
            } catch (Exception e) {
                next.c(e);
            }
        });
        return next.a;
    }
}

// Stand-in for the Play services Tasks API: Task.
package a6;

import java.util.concurrent.Executor;

public abstract class g_2 {
    public abstract boolean j();

    public abstract Object h();

    public abstract Exception g();

    public abstract g_2 m(Executor executor, a_2 continuation);
}

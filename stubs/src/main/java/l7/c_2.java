// Stand-in for DataTransport's Uploader: its context, event store, work scheduler and guard; c runs a job.
package l7;

public abstract class c_2 {
    public final Object a;
    public final Object c;
    public final Object d;
    public final Object f;

    public c_2(Object context, Object store, Object scheduler, Object guard) {
        this.a = context;
        this.c = store;
        this.d = scheduler;
        this.f = guard;
    }

    public abstract void c(q3.i_2 target, int attempt);
}

// Stand-in for the Play services Tasks API: TaskCompletionSource.
package a6;

public class h {
    public final t_2 a = new t_2();

    public void d(Object result) {
        a.complete(result, null);
    }

    public void c(Exception error) {
        a.complete(null, error);
    }
}

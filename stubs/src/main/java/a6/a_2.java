// Stand-in for the Play services Tasks API: continuation.
package a6;

public interface a_2 {
    Object i(g_2 task);
}

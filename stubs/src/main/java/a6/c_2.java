// Stand-in for the Play services Tasks API: OnCompleteListener.
package a6;

public interface c_2 {
    void f(g_2 task);
}

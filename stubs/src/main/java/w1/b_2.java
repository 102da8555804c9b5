// Stand-in for AndroidX ProfileInstaller: the diagnostics callback.
package w1;

public interface b_2 {
    void l(int code, Object data);

    void h();
}

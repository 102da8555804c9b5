// Stand-in for Glide model loading: a ModelLoader around its inner loader.
package n2;

public class c_2 implements r_2 {
    public final int kind;
    public final a0_2 inner;

    public c_2(int kind, a0_2 inner) {
        this.kind = kind;
        this.inner = inner;
    }
}

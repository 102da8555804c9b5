// Stand-in for Glide model loading: a loader told apart by kind.
package n2;

public class a0_2 {
    public final int kind;

    public a0_2(int kind) {
        this.kind = kind;
    }
}

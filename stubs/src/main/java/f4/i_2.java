// Stand-in for Glide's pool factory: creates items for the owner it was made with.
package f4;

public final class i_2 {
    public final int kind;
    public final Object owner;

    public i_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}

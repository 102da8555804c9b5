// Stand-in for AppCompat's saved-state provider that the activity registers under "androidx:appcompat".
package g;

public class h {
    public final j_2 activity;

    public h(j_2 activity) {
        this.activity = activity;
    }
}

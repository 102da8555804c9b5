// Stand-in for AppCompat's on-context-available listener that the activity adds to itself.
package g;

public class i_2 {
    public final j_2 activity;

    public i_2(j_2 activity) {
        this.activity = activity;
    }
}

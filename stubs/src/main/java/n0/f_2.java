// Stand-in for AndroidX ContentInfoCompat: holds its platform-backed content info.
package n0;

public class f_2 {
    public final l7.a_2 compat;

    public f_2(l7.a_2 compat) {
        this.compat = compat;
    }
}

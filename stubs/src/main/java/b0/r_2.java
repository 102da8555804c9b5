// Stand-in for a library wrapper: the object it wraps.
package b0;

public class r_2 {
    public final Object l;

    public r_2(Object wrapped) {
        l = wrapped;
    }
}

// Stand-in for a Play Games API response: the value it carries.
package p5;

public class a0_2 {
    public final Object l;

    public a0_2(Object value) {
        l = value;
    }
}

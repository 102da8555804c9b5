// Stand-in for AndroidX's ActivityResult: the result code an activity result came back with.
package d;

public class a_2 {
    public final int l;

    public a_2(int resultCode) {
        this.l = resultCode;
    }
}

// Stand-in for AndroidX's WindowInsetsControllerCompat: hides inset types and sets how hidden bars come back.
package u4;

public abstract class a_2 {
    public abstract void l(int types);

    public abstract void t();
}

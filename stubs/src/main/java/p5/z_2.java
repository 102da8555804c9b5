// Stand-in for Play Games' resolved result: the request code and its activity result.
package p5;

public final class z_2 {
    public final int requestCode;
    public final c0_2 result;

    public z_2(int requestCode, c0_2 result) {
        this.requestCode = requestCode;
        this.result = result;
    }
}

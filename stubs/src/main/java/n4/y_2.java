// Stand-in for Play services: Preconditions.
package n4;

public final class y_2 {
    public static void b(boolean condition) {
        if (!condition) throw new IllegalArgumentException();
    }
}

// Stand-in for kotlinx.serialization's JSON path marker for a map key not yet read.
package pc;

public final class h {
    public static final Object a = new Object();
}

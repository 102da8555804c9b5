// Stand-in for a Firebase source object.
package j7;

public final class d_2 {
}

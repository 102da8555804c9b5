// Stand-in for a Firebase function interface.
package u7;

public interface a_2 {
    Object apply(Object value);
}

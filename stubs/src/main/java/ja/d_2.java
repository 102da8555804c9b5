// Stand-in for RxJava's Predicate.
package ja;

public interface d_2 {
    boolean test(Object value);
}

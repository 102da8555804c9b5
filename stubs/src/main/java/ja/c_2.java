// Stand-in for RxJava's Function.
package ja;

public interface c_2 {
    Object apply(Object value);
}

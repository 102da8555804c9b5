// Stand-in for RxJava's Consumer.
package ja;

public interface b_2 {
    void accept(Object value);
}

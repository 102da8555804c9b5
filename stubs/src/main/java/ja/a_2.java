// Stand-in for RxJava's Action.
package ja;

public interface a_2 {
    void run();
}

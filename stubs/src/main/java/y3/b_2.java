// Stand-in for DataTransport's SynchronizationGuard: runs a critical section or throws SynchronizationException.
package y3;

public interface b_2 {
    void i(Runnable section);
}

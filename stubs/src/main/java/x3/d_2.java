// Stand-in for DataTransport's EventStore.
package x3;

public interface d_2 {
    void cleanUp();
}

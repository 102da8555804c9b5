// Stand-in for DataTransport's TransportContext: the backend a job sends to.
package q3;

public final class i_2 {
    public final String backend;

    public i_2(String backend) {
        this.backend = backend;
    }
}

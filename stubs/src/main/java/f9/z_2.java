// Stand-in for Firebase Performance: the PerfSession proto.
package f9;

public class z_2 {
    public final String sessionId;

    public z_2(String sessionId) {
        this.sessionId = sessionId;
    }
}

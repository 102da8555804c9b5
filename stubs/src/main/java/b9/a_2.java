// Stand-in for Firebase Performance: PerfSession.
package b9;

import java.util.List;

public class a_2 {
    public final String id;

    public a_2(String id) {
        this.id = id;
    }

    /**
     * Unlike Firebase, this keeps list order and does no verbose-first sort.
     */
    public static f9.z_2[] h(List<a_2> sessions) {
        if (sessions.isEmpty()) return null;
        f9.z_2[] protos = new f9.z_2[sessions.size()];
        for (int i = 0; i < protos.length; i++) protos[i] = new f9.z_2(sessions.get(i).id);
        return protos;
    }
}

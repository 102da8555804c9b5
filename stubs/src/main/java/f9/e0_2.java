// Stand-in for Firebase Performance: the TraceMetric proto.
package f9;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class e0_2 {
    public String name;
    public long clientStartTimeUs;
    public long durationUs;
    public final Map<String, Long> counters = new LinkedHashMap<>();
    public final List<e0_2> subtraces = new ArrayList<>();
    public final Map<String, String> attributes = new LinkedHashMap<>();
    public final List<z_2> perfSessions = new ArrayList<>();

    e0_2() {
    }

    e0_2(e0_2 from) {
        name = from.name;
        clientStartTimeUs = from.clientStartTimeUs;
        durationUs = from.durationUs;
        counters.putAll(from.counters);
        subtraces.addAll(from.subtraces);
        attributes.putAll(from.attributes);
        perfSessions.addAll(from.perfSessions);
    }

    public static b0_2 O() {
        return new b0_2();
    }

    public static Map<String, String> z(e0_2 message) {
        return message.attributes;
    }

    public static void B(e0_2 message, List<z_2> sessions) {
        // Null sessions are appended as they are; protobuf's addAll throws NullPointerException on
        // a null element.
        message.perfSessions.addAll(sessions);
    }
}

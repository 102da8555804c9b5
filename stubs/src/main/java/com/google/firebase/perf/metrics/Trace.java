// Stand-in for Firebase Performance's Trace: name, timers, counters, subtraces, attributes and sessions.
package com.google.firebase.perf.metrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Trace {
    public final String o;
    public final Map<String, y8.c_2> p = new LinkedHashMap<>();
    public final List<b9.a_2> r = new ArrayList<>();
    public final ArrayList<Trace> s_3 = new ArrayList<>();
    public final Map<String, String> attributes = new HashMap<>();
    public Timer v;
    public Timer w;

    public Trace(String name) {
        o = name;
    }

    public Map<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }

    public static class Timer {
        public final long l;

        /**
         * This keeps one value only; Firebase's Timer keeps both wall-clock and elapsed-realtime
         * micros and takes durations from the elapsed one.
         */
        public Timer(long micros) {
            l = micros;
        }

        public long j(Timer end) {
            return end.l - l;
        }
    }
}

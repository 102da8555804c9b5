// Stand-in for Firebase Performance's TraceMetric builder: keeps what it is given, copies after a build.
package f9;

public class b0_2 {
    public Object m = new e0_2();
    private boolean built;

    public void i() {
        if (built) {
            m = new e0_2((e0_2) m);
            built = false;
        }
    }

    public Object g() {
        built = true;
        return m;
    }

    public void p(String name) {
        i();
        ((e0_2) m).name = name;
    }

    public void n(long startUs) {
        i();
        ((e0_2) m).clientStartTimeUs = startUs;
    }

    public void o(long durationUs) {
        i();
        ((e0_2) m).durationUs = durationUs;
    }

    public void m(String counter, long count) {
        i();
        ((e0_2) m).counters.put(counter, count);
    }

    public void l(e0_2 subtrace) {
        i();
        ((e0_2) m).subtraces.add(subtrace);
    }
}

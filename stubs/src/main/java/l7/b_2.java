// Stand-in for Crashlytics settings: how long they are cached and when they expire.
package l7;

public class b_2 {
    public final int cacheDurationSeconds;
    public final long expiresAtMillis;

    public b_2(ea.c_2 clock, int cacheDurationSeconds) {
        this.cacheDurationSeconds = cacheDurationSeconds;
        expiresAtMillis = clock.currentTimeMillis() + cacheDurationSeconds * 1000L;
    }
}

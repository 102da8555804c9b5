// Stand-in for Guava's ImmutableMap duplicate key record.
package j6;

public final class h {
    public final Object key;
    public final Object first;
    public final Object second;

    public h(Object key, Object first, Object second) {
        this.key = key;
        this.first = first;
        this.second = second;
    }

    public IllegalArgumentException a() {
        return new IllegalArgumentException("Multiple entries with same key: " + key + "=" + first + " and " + key + "=" + second);
    }
}

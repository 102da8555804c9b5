// Stand-in for the Play measurement store: a stored long.
package v5;

public class c1 {
    public long value;

    public long a() {
        return value;
    }

    public void b(long value) {
        this.value = value;
    }
}

// Stand-in for a Firebase In-App Messaging proto: a holder of one value.
package t9;

public final class b_2 {
    public final Object value;

    public b_2(Object value) {
        this.value = value;
    }

    public Object x() {
        return value;
    }
}

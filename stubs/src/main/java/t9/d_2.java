// Stand-in for a Firebase In-App Messaging proto: a holder of one value.
package t9;

public final class d_2 {
    public final Object value;

    public d_2(Object value) {
        this.value = value;
    }

    public Object w() {
        return value;
    }
}

// Stand-in for a Firebase In-App Messaging holder of one value.
package f9;

public final class v_2 {
    public final Object value;

    public v_2(Object value) {
        this.value = value;
    }

    public Object i() {
        return value;
    }
}

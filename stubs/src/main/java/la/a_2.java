// Stand-in for RxJava's ObjectHelper: a null check with a message.
package la;

public final class a_2 {
    public static void a(String message, Object value) {
        if (value == null) throw new NullPointerException(message);
    }
}

// Stand-in for Firebase Messaging's client event: the event text to encode.
package s8;

public final class e_2 {
    public final String event;

    public e_2(String event) {
        this.event = event;
    }
}

// Stand-in for a Firebase In-App Messaging entry: an id and a payload with its own id.
package h8;

public final class d_2 {
    public final String a;
    public final Payload b;

    public d_2(String id, String payloadId) {
        this.a = id;
        this.b = new Payload(payloadId);
    }

    public static final class Payload {
        public final String a;

        Payload(String id) {
            this.a = id;
        }
    }
}

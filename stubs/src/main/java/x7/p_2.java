// Stand-in for FirebaseInAppMessaging: c is whether its messages are suppressed.
package x7;

public class p_2 {
    public volatile boolean c = true;
}

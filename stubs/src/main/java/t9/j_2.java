// Stand-in for Firebase In-App Messaging's fetch response: its messages.
package t9;

import java.util.List;

public final class j_2 {
    public final List messages;

    public j_2(List messages) {
        this.messages = messages;
    }

    public List y() {
        return messages;
    }
}

// Stand-in for Firebase Messaging's client event encoder: writes the event as UTF-8.
package com.google.firebase.messaging;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class q_2 {
    public static final n0.j_2 a = new n0.j_2() {
        @Override
        public void n(Object message, OutputStream stream) throws IOException {
            stream.write(((s8.e_2) message).event.getBytes(StandardCharsets.UTF_8));
        }
    };
}

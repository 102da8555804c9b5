package com.game.idlemurpg;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.getcapacitor.JSObject;
import com.getcapacitor.MessageHandler;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import org.robolectric.Robolectric;

/** Shared setup: MainActivity started as Android starts it, and plugin calls whose replies can be read. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Creates, starts and resumes MainActivity, then lets the 1500 ms splash hold and the deferred init pass. */
    public static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1500);
        return activity;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the CDN stand-in on a free port, serving stubs/cdn, and gives its base URL. */
    public static String cdnBase() {
        try {
            int port = cdn.server.CdnServer.start(0, java.nio.file.Path.of("stubs/cdn")).getAddress().getPort();
            return "http://127.0.0.1:" + port + "/";
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public static Plugin plugin(MainActivity activity, String name) {
        return activity.bridge.v.get(name).e;
    }

    /** A plugin call made with options JSON; each resolve, reject or event it gets is queued for reading. */
    public static Reply call(String method, String options) {
        try {
            return new Reply(method, new JSObject(options));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Registers a listener call for the plugin's event, the way JavaScript's addListener does. */
    public static Reply listen(Plugin plugin, String eventName) {
        Reply reply = call("addListener", "{\"eventName\":\"" + eventName + "\"}");
        plugin.addListener(reply.call);
        return reply;
    }

    public static final class Reply extends MessageHandler {
        private final LinkedBlockingQueue<JSObject[]> replies = new LinkedBlockingQueue<>();
        public final PluginCall call;

        Reply(String method, JSObject options) {
            super(null);
            this.call = new PluginCall(this, "test", "1", method, options);
        }

        @Override
        public void sendResponseMessage(PluginCall call, JSObject data, JSObject error) {
            replies.add(new JSObject[] {data, error});
        }

        /** Waits up to 10 s for the next reply, running the main looper meanwhile. */
        private JSObject[] next() {
            long end = System.currentTimeMillis() + 10_000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    JSObject[] reply = replies.poll(10, TimeUnit.MILLISECONDS);
                    if (reply != null) return reply;
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            throw new AssertionError("no reply to " + call.d);
        }

        public JSObject result() {
            JSObject[] reply = next();
            if (reply[1] != null) throw new AssertionError("rejected: " + reply[1].optString("message"));
            return reply[0];
        }

        public String error() {
            JSObject[] reply = next();
            if (reply[1] == null) throw new AssertionError("resolved: " + reply[0]);
            return reply[1].optString("message");
        }

        /** True when no reply has come (after the main looper has run). */
        public boolean none() {
            shadowOf(Looper.getMainLooper()).idle();
            return replies.isEmpty();
        }
    }
}

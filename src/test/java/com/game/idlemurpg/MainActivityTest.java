/*
 * Robolectric tests of how MainActivity starts, forwards lifecycle events to its plugins, runs an
 * offered in-app update and sets the keep-screen-on flag. The start-up test advances the main
 * looper in timed steps with TestSupport.idle, so it can see the extra decor view while the hold
 * lasts and the state after deferred initialisation. The lifecycle test registers a recording
 * plugin before setup so that every callback lands in one ordered list. c6.d_2.update is static
 * and shared by every test in the JVM, so the update test puts it back to null in a finally block.
 */
package com.game.idlemurpg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.webkit.WebSettings;
import android.webkit.WebView;
import annotation.CapacitorPlugin;
import com.game.idlemurpg.cdn.AssetCachePlugin;
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Appends one word per hook in call order, so the whole callback sequence can be checked as a
     * single string.
     */
    @CapacitorPlugin(name = "Recorder")
    public static class Recorder extends Plugin {
        final List<String> seen = new ArrayList<>();

        @Override public void handleOnStart() { seen.add("start"); }
        @Override public void handleOnStop() { seen.add("stop"); }
        @Override public void handleOnPause() { seen.add("pause"); }
        @Override public void handleOnResume() { seen.add("resume"); }
        @Override public void handleOnRestart() { seen.add("restart"); }
        @Override public void handleOnDestroy() { seen.add("destroy"); }
        @Override public void handleOnNewIntent(Intent intent) { seen.add("intent"); }
        @Override public void handleOnConfigurationChanged(Configuration c) { seen.add("config"); }
    }

    @Test
    public void startHoldsSplashThenRunsDeferredInitOnce() {
        // Both flags start opposite to the values checked after the activity becomes visible, so
        // that later check proves deferred initialisation changed them.
        z6.b_2.a().collectionEnabled = false;
        x7.p_2 messaging = (x7.p_2) q6.g_2.c().b(x7.p_2.class);
        messaging.c = true;
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        MainActivity a = c.get();
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // At 1400 ms the decor holds two children. After 200 ms more, 1600 ms in total and past
        // the 1500 ms hold, only one is left.
        TestSupport.idle(1400);
        assertEquals(2, decor.getChildCount());
        TestSupport.idle(200);
        assertEquals(1, decor.getChildCount());
        // An exact set match: adding or dropping any of the nine names fails the test.
        assertEquals(Set.of("AssetCache", "CrashBridge", "AnalyticsBridge", "MessagingBridge", "PerfBridge",
                "PlayGamesBridge", "BillingBridge", "ReviewBridge", "App"), a.bridge.v.keySet());
        WebView web = a.findViewById(R.id.webview);
        WebSettings s = web.getSettings();
        assertTrue(s.getJavaScriptEnabled() && s.getDomStorageEnabled() && !s.getAllowFileAccess()
                && s.getMixedContentMode() == WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // Insets behaviour and system-bar visibility are only checked once the window is visible.
        c.visible();
        TestSupport.idle(100);
        WindowInsetsController insets = a.getWindow().getInsetsController();
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, insets.getSystemBarsBehavior());
        // Zero means none of the system-bar types are still requested visible.
        assertEquals(0, insets.getRequestedVisibleTypes() & WindowInsets.Type.systemBars());
        assertTrue(z6.b_2.a().collectionEnabled && !messaging.c && a.appUpdateManager != null);
        Object client = web.getWebViewClient();
        // The WebView's client must be the very object held in a.bridge.o.
        assertTrue(client instanceof cdncache.CdnWebViewClient && client == a.bridge.o);
        // A second call must leave the client object as it was, which is the "once" in the test
        // name.
        MainActivity.initDeferredServices(a);
        assertSame(client, a.bridge.o);
    }

    @Test
    public void lifecycleReachesEveryPluginAndStateSurvivesRecreate() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);
        // Registration has to happen on the unbuilt activity, before setup, or Recorder would miss
        // the first callbacks.
        c.get().registerPlugin(Recorder.class);
        MainActivity a = c.setup().get();
        Recorder recorder = (Recorder) TestSupport.plugin(a, "Recorder");
        // The listener is added before pause so that every appStateChange event is queued. Each
        // result() reads the next one in order.
        TestSupport.Reply state = TestSupport.listen(TestSupport.plugin(a, "App"), "appStateChange");
        c.pause().stop();
        assertFalse(state.result().getBoolean("isActive"));
        c.restart().resume();
        assertTrue(state.result().getBoolean("isActive"));
        c.newIntent(new Intent("open"));
        a.onConfigurationChanged(new Configuration());
        // A call is set on a.bridge.y just before recreate. The new activity's bridge must carry
        // the same plugin, method and option n.
        a.bridge.y = new PluginCall(a.bridge.q, "App", "7", "pick", new JSObject("{\"n\":2}"));
        MainActivity b = c.recreate().get();
        // The first "intent" comes during setup, before start. The closing pause, stop and destroy
        // come from recreate tearing down the old instance. The new instance's callbacks never
        // reach this recorder.
        assertEquals("[intent, start, resume, pause, stop, restart, start, resume, intent, config, pause, stop, destroy]",
                recorder.seen.toString());
        PluginCall last = b.bridge.y;
        assertEquals("App pick 2", last.b + " " + last.d + " " + last.e.optInt("n"));
        assertNotNull(TestSupport.plugin(b, "App").restoredState);
    }

    @Test
    public void updateFlowRunsOnlyForAnOfferedUpdate() {
        // With no update on offer, launching must not send any intent sender.
        c6.d_2.update = null;
        assertNull(shadowOf(TestSupport.launch()).getLastIntentSenderRequest());
        PendingIntent pending = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent("update"), PendingIntent.FLAG_IMMUTABLE);
        // Once an update is offered, launch starts the flow with exactly this pending intent's
        // sender.
        c6.d_2.update = new c6.a_2(42, 2, pending);
        try {
            MainActivity a = TestSupport.launch();
            ShadowActivity.IntentSenderRequest sent = shadowOf(a).getLastIntentSenderRequest();
            assertEquals(pending.getIntentSender(), sent.intentSender);
            // Checking again must not start a second flow: the last request stays the same object.
            a.checkForAppUpdate();
            TestSupport.idle(10);
            assertSame(sent, shadowOf(a).getLastIntentSenderRequest());
            // A result code of 0, which is RESULT_CANCELED, makes the activity finish.
            a.onActivityResult(sent.requestCode, 0, null);
            assertTrue(a.isFinishing());
        } finally {
            c6.d_2.update = null;
        }
    }

    @Test
    public void keepScreenOnFollowsEnabled() {
        MainActivity a = TestSupport.launch();
        AssetCachePlugin cache = (AssetCachePlugin) TestSupport.plugin(a, "AssetCache");
        // The cases alternate between setting and clearing the flag. Only a boolean true in the
        // JSON sets it. The string "true" contains :"true" and not :true, so it clears the flag.
        // 128 is FLAG_KEEP_SCREEN_ON (0x80).
        for (String options : new String[] {"{\"enabled\":true}", "{}", "{\"enabled\":true}", "{\"enabled\":\"true\"}"}) {
            TestSupport.Reply reply = TestSupport.call("setKeepScreenOn", options);
            cache.setKeepScreenOn(reply.call);
            // result() throws if the call was rejected, so every case must resolve.
            reply.result();
            // The options string is used as the failure message, so a failed case names its input.
            assertEquals(options, options.contains(":true"), (a.getWindow().getAttributes().flags & 128) != 0);
        }
    }
}

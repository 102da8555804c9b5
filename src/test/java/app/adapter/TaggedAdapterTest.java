/*
 * Robolectric tests that build TaggedAdapter through its different constructors, most taking a
 * numeric first argument, and check one behavior per test. They cover a byte reader over a stream,
 * a copy through a pooled buffer, profile install results, a scope stack, settings parsing by
 * version, trace to proto conversion, a view model factory, a content info builder, coordinator
 * insets, games task results, deep links, app events, log routing and consent characters. Log
 * output is read back through ShadowLog, and posted work is run by idling the main looper. The
 * tests share only the temporary folder rule.
 */
package app.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.ContentInfo;
import android.view.WindowInsets;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.k0_2;
import androidx.lifecycle.m0_2;
import androidx.profileinstaller.ProfileInstallReceiver;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.firebase.perf.metrics.Trace;
import f9.e0_2;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import v5.f0_2;
import v5.g4_2;
import v5.i1_2;
import v5.o1_2;
import v5.p2_2;
import v5.v0_2;
import v5.y1_2;

@RunWith(RobolectricTestRunner.class)
public class TaggedAdapterTest {
    /**
     * A fresh folder per test; the encoder test writes its target file here and uses the folder
     * itself as a target that cannot be opened for writing.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readerSkipsReadsAndStopsAtEnd() throws IOException {
        // skip always stalls here, so skip(n) has to loop and read.
        ByteArrayInputStream in = new ByteArrayInputStream(new byte[] {9, 9, 9, 0x12, 0x34, (byte) 0xff, 7, 8}) {
            @Override
            public synchronized long skip(long n) {
                return 0;
            }
        };
        TaggedAdapter reader = new TaggedAdapter(3, in);
        // A negative count skips nothing and returns 0 rather than failing.
        assertEquals(0, reader.skip(-1));
        assertEquals(3, reader.skip(3));
        // With the three 9s gone, the next result 0x1234 joins 0x12 and 0x34 with the first byte
        // high, and 0xff then comes back as 255, not -1.
        assertEquals(0x1234, reader.g());
        assertEquals(255, reader.a());
        byte[] buffer = new byte[4];
        // A zero-length request returns 0; asking for 4 when only 7 and 8 remain returns 2 and
        // leaves 8 in buffer[1].
        assertEquals(0, reader.k(0, buffer));
        assertEquals(2, reader.k(4, buffer));
        assertEquals(8, buffer[1]);
        // At the end skip returns 0, while both read calls throw the end-of-file exception instead
        // of returning a short count.
        assertEquals(0, reader.skip(10));
        assertThrows(DefaultImageHeaderParser$Reader$EndOfFileException.class, () -> reader.k(4, buffer));
        assertThrows(DefaultImageHeaderParser$Reader$EndOfFileException.class, reader::a);
    }

    @Test
    public void encoderCopiesThroughPooledBufferAndAlwaysReturnsIt() throws IOException {
        // The pool starts empty; afterwards its free list holds one buffer of 65536 bytes, so the
        // 70000 bytes pass through it in more than one fill.
        k2.f_2 pool = new k2.f_2();
        TaggedAdapter encoder = new TaggedAdapter(6, pool);
        byte[] data = new byte[70000];
        File file = tmp.newFile();
        assertTrue(encoder.m(new ByteArrayInputStream(data), file, new h2.h()));
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        assertEquals(65536, ((byte[]) pool.free.get(0)).length);
        // A folder can't be opened for writing: false, and the buffer still comes back.
        assertFalse(encoder.m(new ByteArrayInputStream(data), tmp.getRoot(), new h2.h()));
        // One free buffer after the failing call shows that the buffer taken for it came back and
        // was neither lost nor added twice.
        assertEquals(1, pool.free.size());
    }

    @Test
    public void profileResultsAreLoggedAndSetOnReceiver() {
        ProfileInstallReceiver receiver = new ProfileInstallReceiver();
        // A PendingResult lets result codes be set on the receiver outside a real broadcast.
        receiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
        TaggedAdapter callback = new TaggedAdapter(7, receiver);
        IOException error = new IOException("disk");
        // Code 7 with an IOException is logged at ERROR with that exception, code 10 at DEBUG, and
        // the receiver keeps the last code, 10.
        callback.l(7, error);
        callback.l(10, null);
        callback.h();
        assertEquals(10, receiver.getResultCode());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals(Log.ERROR + " RESULT_IO_EXCEPTION", logs.get(0).type + " " + logs.get(0).msg);
        assertSame(error, logs.get(0).throwable);
        assertEquals(Log.DEBUG + " RESULT_INSTALL_SKIP_FILE_SUCCESS", logs.get(1).type + " " + logs.get(1).msg);
        // The third entry is checked by its text only.
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", logs.get(2).msg);
    }

    @Test
    public void scopesPeekVerifyAndRequireAnEmptyStack() throws IOException {
        TaggedAdapter scopes = new TaggedAdapter(8);
        // The adapter built from tag 8 alone keeps an ArrayDeque of Long as its delegate, and the
        // test pushes onto it directly to set up scopes.
        ArrayDeque<Long> stack = (ArrayDeque<Long>) scopes.delegate;
        // An empty stack peeks as 0 and passes the empty check.
        assertEquals(0, scopes.peekScope());
        scopes.verifyStackEmpty();
        stack.push(5L);
        // A non-negative top passes any expected scope, as 5 accepts 9; a negative top passes only
        // an equal value, so -1 accepts -1 but rejects 5, and -2 rejects 3 with the message below.
        scopes.verifyScope(9);
        stack.push(-1L);
        scopes.verifyScope(-1);
        assertThrows(IOException.class, () -> scopes.verifyScope(5));
        stack.push(-2L);
        IOException e = assertThrows(IOException.class, () -> scopes.verifyScope(3));
        assertEquals("expected non-string scope or scope 3 but found -2", e.getMessage());
        stack.pop();
        stack.pop();
        // After popping -2 and -1 only 5 is left, so the empty check fails naming size 1 and scope
        // 5.
        e = assertThrows(IOException.class, scopes::verifyStackEmpty);
        assertEquals("data item not completed, stackSize: 1 scope: 5", e.getMessage());
    }

    @Test
    public void settingsPickTheTransformByVersion() throws JSONException {
        TaggedAdapter parser = new TaggedAdapter(22, new ea.c_2(22));
        String json = "{\"settings_version\":%d,\"cache_duration\":60}";
        // Version 3 keeps the given cache_duration of 60, while version 2 yields 3600 despite the
        // 60 in the JSON and logs a message naming settings version 2.
        assertEquals(60, parser.parseSettingsJson(new JSONObject(String.format(json, 3))).cacheDurationSeconds);
        assertEquals(3600, parser.parseSettingsJson(new JSONObject(String.format(json, 2))).cacheDurationSeconds);
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0).msg.contains("settings version 2."));
        // Without settings_version the parse throws JSONException.
        assertThrows(JSONException.class, () -> parser.parseSettingsJson(new JSONObject("{}")));
    }

    @Test
    public void traceBecomesProtoWithSubtracesAndSessionsOnlyWhenPresent() {
        Trace trace = new Trace("load");
        // Timers at 100 and 350 give a start of 100 and a duration of 250; the child from 120 to
        // 200 gives 80.
        trace.v = new Trace.Timer(100);
        trace.w = new Trace.Timer(350);
        y8.c_2 hits = new y8.c_2("hits");
        hits.m.set(3);
        trace.p.put("hits", hits);
        trace.attributes.put("level", "2");
        Trace sub = new Trace("parse");
        sub.v = new Trace.Timer(120);
        sub.w = new Trace.Timer(200);
        trace.s_3.add(sub);
        // Of the null entry and s1 only s1 reaches the proto, and the child, which has no
        // sessions, gets an empty list.
        trace.r.add(null);
        trace.r.add(new b9.a_2("s1"));
        e0_2 proto = new TaggedAdapter(23, trace).buildTraceProto();
        assertEquals("load 100 250 {hits=3} {level=2} 1 s1", proto.name + " " + proto.clientStartTimeUs + " "
                + proto.durationUs + " " + proto.counters + " " + proto.attributes + " " + proto.perfSessions.size()
                + " " + proto.perfSessions.get(0).sessionId);
        e0_2 child = proto.subtraces.get(0);
        assertEquals("parse 80 0", child.name + " " + child.durationUs + " " + child.perfSessions.size());
    }

    @Test
    public void viewModelFactoryBuildsOnlyForItsExactClass() {
        TaggedAdapter factory = new TaggedAdapter(new p1.c_2[] {new p1.c_2(k0_2.class)});
        // With one initializer for k0_2, asking for that exact class builds an instance, and
        // asking for m0_2 throws an error naming the class.
        assertTrue(factory.j(k0_2.class, new p1.b_2()) instanceof k0_2);
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> factory.j(m0_2.class, null));
        assertEquals("No initializer set for given class androidx.lifecycle.m0_2", e.getMessage());
    }

    @Test
    public void contentInfoBuilderKeepsExtrasFlagsAndLink() {
        ClipData clip = ClipData.newPlainText("l", "t");
        // Extras, the plain-text flag and the link set on the builder all reach the built
        // ContentInfo with the same clip object; that flag's platform value is 1, hence the
        // leading 1 below.
        TaggedAdapter builder = new TaggedAdapter(clip, ContentInfo.SOURCE_CLIPBOARD);
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        builder.setExtras(extras);
        builder.n(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        builder.c(Uri.parse("https://example.com/x"));
        ContentInfo info = builder.build().compat.info;
        assertSame(clip, info.getClip());
        assertEquals("1 v https://example.com/x", info.getFlags() + " " + info.getExtras().getString("k") + " " + info.getLinkUri());
    }

    @Test
    public void coordinatorKeepsNewInsetsAndDrawsForATopInset() {
        CoordinatorLayout layout = new CoordinatorLayout(RuntimeEnvironment.getApplication());
        // A top inset of 24 comes back as the same object, is stored on the layout and turns
        // drawing on, while a zero inset turns it off.
        TaggedAdapter listener = new TaggedAdapter(10, layout);
        n0.o1_2 top = insets(24);
        assertSame(top, listener.d(layout, top));
        assertSame(top, layout.w);
        assertFalse(layout.willNotDraw());
        n0.o1_2 none = insets(0);
        listener.d(layout, none);
        assertTrue(layout.willNotDraw());
        // A new zero-inset object does not replace the stored one, so the layout still holds none.
        listener.d(layout, insets(0));
        assertSame(none, layout.w);
    }

    private static n0.o1_2 insets(int top) {
        return new n0.o1_2(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, top, 0, 0)).build());
    }

    @Test
    public void gamesResultsCarryStatusAndValue() {
        Status denied = new Status(4, "sign in required");
        IOException io = new IOException("offline");
        // A success carries the status Status.p and the value "42"; an ApiException becomes a
        // result with its own status and no value; any other exception fails the task with that
        // same exception object.
        p5.l_2 ok = (p5.l_2) games(new p5.a0_2("42"), null).h();
        assertSame(Status.p, ok.status);
        assertEquals("42", ok.value);
        p5.l_2 api = (p5.l_2) games(null, new ApiException(denied)).h();
        assertSame(denied, api.status);
        assertNull(api.value);
        assertSame(io, games(null, io).g());
    }

    /**
     * Completes one task with a result or an error, hands it to the adapter built over a second
     * source, and returns that source's task for the test to read.
     */
    private static a6.g_2 games(Object result, Exception error) {
        a6.h done = new a6.h();
        if (error == null) done.d(result); else done.c(error);
        a6.h source = new a6.h();
        new TaggedAdapter(11, source).f(done.a);
        return source.a;
    }

    @Test
    public void deepLinkIsSavedWithItsTimeAndReadAgainstTheInterval() {
        o1_2 controller = new o1_2();
        TaggedAdapter links = new TaggedAdapter(17, controller);
        Bundle data = new Bundle();
        // The save with an empty bundle and the save while disabled leave nothing stored; only the
        // enabled save of a bundle holding a=1 stores p?a=1.
        links.saveDeepLink("p", data);
        data.putString("a", "1");
        controller.disabled = true;
        links.saveDeepLink("p", data);
        assertNull(controller.p.H.value);
        assertFalse(links.hasPendingItems());
        controller.disabled = false;
        links.saveDeepLink("p", data);
        assertEquals("p?a=1", controller.p.H.value);
        assertTrue(links.hasPendingItems());
        // With the interval at 60000 ms the fresh save reads false; setting controller.p.I to
        // 61000 ms in the past, beyond the interval, makes it true.
        controller.o.values.put(f0_2.i0, 60_000L);
        assertFalse(links.isRateLimited());
        controller.p.I.b(System.currentTimeMillis() - 61_000);
        assertTrue(links.isRateLimited());
    }

    @Test
    public void appEventsRouteByKindAndAppId() {
        Bundle params = new Bundle();
        p2_2 client = new p2_2();
        TaggedAdapter onClient = new TaggedAdapter(16, client);
        // On a client an empty app id logs an auto _err event instead, and a non-empty app id
        // throws IllegalStateException.
        onClient.logAppEvent("", "ignored", params);
        assertTrue(client.events.get(0).startsWith("auto _err "));
        assertThrows(IllegalStateException.class, () -> onClient.logAppEvent("app", "e", params));

        o1_2 controller = new o1_2();
        g4_2 service = new g4_2(controller);
        TaggedAdapter onService = new TaggedAdapter(17, service);
        // On a service the event is posted, so nothing arrives until the main looper idles; a null
        // app id logs a message and adds no event.
        onService.logAppEvent("app", "level_up", params);
        assertTrue(service.events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.events.get(0).startsWith("app level_up "));
        onService.logAppEvent(null, "lost", params);
        assertEquals(List.of("AppId not known when logging event: lost"), controller.q.q.messages);
        assertEquals(1, service.events.size());
    }

    @Test
    public void logsRouteByLevelAndFlags() {
        o1_2 controller = new o1_2();
        TaggedAdapter log = new TaggedAdapter(18, new i1_2(controller));
        // The level and the two flags pick the list a message lands in, as the expected string
        // shows; up to three arguments are joined after a colon, but m5's four are left out.
        log.dispatchLog(1, "m1", List.of(), false, false);
        log.dispatchLog(2, "m2", List.of("a"), true, false);
        log.dispatchLog(2, "m3", List.of("a", "b"), false, false);
        log.dispatchLog(2, "m4", List.of(1, 2, 3), false, true);
        log.dispatchLog(3, "m5", List.of(1, 2, 3, 4), false, false);
        log.dispatchLog(4, "m6", List.of(), false, false);
        log.dispatchLog(5, "m7", List.of(), true, false);
        log.dispatchLog(5, "m8", List.of(), false, false);
        log.dispatchLog(5, "m9", List.of(), false, true);
        v0_2 l = controller.q;
        assertEquals("[m1][m2: a][m3: a, b][m4: 1, 2, 3][m5][m6][m7][m8][m9]", "" + l.x.messages + l.r.messages
                + l.s.messages + l.q.messages + l.w.messages + l.y.messages + l.u.messages + l.v.messages + l.t.messages);
    }

    @Test
    public void consentCharacterMapsOnlyWhenSingle() {
        // Only a one-character string maps, so "1" gives GRANTED while "10" and null give
        // UNINITIALIZED.
        assertEquals(y1_2.GRANTED, TaggedAdapter.fromCharString("1").delegate);
        assertEquals(y1_2.UNINITIALIZED, TaggedAdapter.fromCharString("10").delegate);
        assertEquals(y1_2.UNINITIALIZED, TaggedAdapter.fromCharString(null).delegate);
    }
}

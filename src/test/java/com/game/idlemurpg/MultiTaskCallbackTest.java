/*
 * Tests MultiTaskCallback, whose int constructor argument picks which behaviour each of its
 * methods (accept, run, test, apply, d, i) carries out. The tests cover log lines under one tag,
 * predicate results, value conversions, the instance d returns when called twice, and
 * continuations fed by completed or failed a6.h results.
 */
package com.game.idlemurpg;

import static org.junit.Assert.*;

import a6.h;
import io.reactivex.Observable;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MultiTaskCallbackTest {

    /**
     * Lines are collected from the "FIAM.Headless" tag in the order they were logged, so the
     * expected list follows the order of the calls.
     */
    @Test
    public void logLinesAndPredicates() {
        new MultiTaskCallback(22).accept("open");
        new MultiTaskCallback(27).accept(new t9.j_2(List.of(1, 2)));
        // For selector 15 a null argument logs the write failure, while run() with 16 logs the
        // success.
        new MultiTaskCallback(15).accept(null);
        new MultiTaskCallback(0).accept(new Exception("boom"));
        new MultiTaskCallback(16).run();
        new MultiTaskCallback(0).run();
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FIAM.Headless")) lines.add(item.msg);
        assertEquals(List.of("Event Triggered: open", "Successfully fetched 2 messages from backend", "Impression store write failure",
                "Service fetch error: boom", "Impression store write success", "Wrote to cache"), lines);
        assertTrue(new MultiTaskCallback(25).test(false));
        // With selector 0 the result depends on the second string: non-empty gives true, empty
        // gives false.
        assertTrue(new MultiTaskCallback(0).test(new h8.d_2("id", "campaign")));
        assertFalse(new MultiTaskCallback(0).test(new h8.d_2("id", "")));
    }

    @Test
    public void conversionsAndSharedInstance() {
        // Selector 4 gives the UTF-8 bytes of the wrapped string.
        assertArrayEquals("sent".getBytes(StandardCharsets.UTF_8), (byte[]) new MultiTaskCallback(4).apply(new s8.e_2("sent")));
        assertEquals("v", new MultiTaskCallback(6).apply(new f9.v_2("v")));
        assertEquals("w", new MultiTaskCallback(19).apply(new t9.d_2("w")));
        assertEquals("x", new MultiTaskCallback(0).apply(new t9.b_2("x")));
        List<String> list = List.of("a");
        // Selector 20 wraps the list in an Observable that emits it, and null throws
        // NullPointerException.
        assertEquals(list, ((Observable<?>) new MultiTaskCallback(20).apply(list)).toList().blockingGet());
        assertThrows(NullPointerException.class, () -> new MultiTaskCallback(20).apply(null));
        Set<String> versions = Set.of("lib/1");
        // The container gives the version set only for g9.a_2 and null for any other type.
        com.google.android.gms.internal.measurement.ib_2 container = type -> type.type == g9.a_2.class ? versions : null;
        g9.b_2 first = (g9.b_2) new MultiTaskCallback(0).d(container);
        g9.b_2 second = (g9.b_2) new MultiTaskCallback(0).d(container);
        assertSame(versions, first.versions);
        assertNotNull(first.registrar);
        // Two separate callbacks give objects that share one registrar.
        assertSame(first.registrar, second.registrar);
    }

    @Test
    public void continuations() throws Exception {
        h any = new h();
        any.d(0);
        // The same result 0 maps to 403 under selector 2 and to -1 under selector 3.
        assertEquals(403, new MultiTaskCallback(2).i(any.a));
        assertEquals(-1, new MultiTaskCallback(3).i(any.a));
        File report = File.createTempFile("report", ".json");
        h enqueued = new h();
        enqueued.d(new d7.a_2("session", report));
        // Selector 0 returns true for this result, and the report file no longer exists
        // afterwards.
        assertEquals(true, new MultiTaskCallback(0).i(enqueued.a));
        assertFalse(report.exists());
        h failed = new h();
        failed.c(new Exception("down"));
        // A failed task gives false rather than throwing.
        assertEquals(false, new MultiTaskCallback(0).i(failed.a));
    }
}

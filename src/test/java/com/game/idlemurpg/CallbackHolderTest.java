/*
 * Robolectric tests for CallbackHolder, whose constructors, chosen by argument types, give it
 * separate roles: parsing and printing HTTP status lines, building a key-value map, applying
 * ImageView tints, printing a JSON path, keeping tagged lifecycle callbacks and passing task
 * results to a listener. Each test builds one form and checks only the output that form produces.
 */
package com.game.idlemurpg;

import static org.junit.Assert.*;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.widget.ImageView;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallbackHolderTest {

    @Test
    public void statusLinesParseAndPrint() throws Exception {
        assertEquals("HTTP/1.1 404 Not Found", CallbackHolder.parseStatusLine("HTTP/1.1 404 Not Found").toString());
        // A bare ICY line is read as HTTP/1.0 with code 200 and an empty message, which prints as
        // a trailing space.
        assertEquals("HTTP/1.0 200 ", CallbackHolder.parseStatusLine("ICY 200").toString());
        // Both objects have a null message; with the last argument 9 nothing is printed after the
        // code, while with 8 the word null is printed.
        assertEquals("HTTP/1.1 200", new CallbackHolder(okhttp3.Protocol.HTTP_1_1, 200, null, 9).toString());
        assertEquals("HTTP/1.1 200 null", new CallbackHolder(okhttp3.Protocol.HTTP_1_1, 200, null, 8).toString());
        // Rejected forms: an unknown minor version, a two-digit code, a non-digit in the code,
        // text joined to the code, and an unknown protocol.
        for (String bad : new String[] {"HTTP/1.2 200", "HTTP/1.1 20", "HTTP/1.1 2x0", "HTTP/1.1 200x", "FTP 200"}) {
            assertThrows(bad, ProtocolException.class, () -> CallbackHolder.parseStatusLine(bad));
        }
    }

    @Test
    public void keyValueBuilderGrowsOnceAndRejectsDuplicatesWhenStrict() {
        // Built with capacity 1; after five entries the backing array has length 16.
        CallbackHolder builder = new CallbackHolder(1);
        builder.putAll(Map.of("a", 1, "b", 2, "c", 3, "d", 4, "e", 5).entrySet());
        assertEquals(16, ((Object[]) builder.primary).length);
        // Adding a with a new value makes key a a duplicate: the strict build throws, while the
        // lenient build keeps five keys with the later value 9.
        builder.put("a", 9);
        assertThrows(IllegalArgumentException.class, () -> builder.buildResponse(true));
        Map<?, ?> lenient = builder.buildResponse(false);
        assertEquals(5, lenient.size());
        assertEquals(9, lenient.get("a"));
    }

    @Test
    public void imageTintFromAttributesAndTintInfo() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // loadAttributes sets the drawable, the red tint and the SRC_IN mode on the view from the
        // attribute set.
        CallbackHolder holder = new CallbackHolder(view);
        holder.loadAttributes(Robolectric.buildAttributeSet().addAttribute(android.R.attr.src, "@android:drawable/star_on")
                .addAttribute(android.R.attr.tint, "#ff0000").addAttribute(android.R.attr.tintMode, "src_in").build(), 0);
        assertNotNull(view.getDrawable());
        assertEquals(Color.RED, view.getImageTintList().getDefaultColor());
        assertEquals(PorterDuff.Mode.SRC_IN, view.getImageTintMode());
        rc.i_2 tint = new rc.i_2();
        tint.tintList = ColorStateList.valueOf(Color.BLUE);
        tint.tintMode = PorterDuff.Mode.SRC_ATOP;
        // With blue SRC_ATOP tint data in secondary, applyImageTint must put the matching color
        // filter on the drawable.
        holder.secondary = tint;
        holder.applyImageTint();
        assertEquals(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP), view.getDrawable().getColorFilter());
    }

    @Test
    public void jsonPath() {
        // primary holds a descriptor or element for each level and secondary the index at each
        // level; the expected string shows the pair's element 1 printed as second, list index 2 in
        // brackets, and the string key quoted.
        CallbackHolder path = new CallbackHolder('p', 7);
        KSerializer<String> text = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
        SerialDescriptor list = BuiltinSerializersKt.ListSerializer(text).getDescriptor();
        path.primary = new Object[] {BuiltinSerializersKt.PairSerializer(text, text).getDescriptor(), list, pc.h.a, "key", list};
        path.secondary = new int[] {1, 2, 0, 0, -1};
        path.number = 4;
        assertEquals("$.second[2]['key']", path.toString());
    }

    /**
     * Records the k value of each bundle passed to d, with null for a null bundle, and writes
     * saved under k in f.
     */
    static class Recorder extends l4.f_2 {
        final List<String> created = new ArrayList<>();

        @Override
        public void d(Bundle saved) {
            created.add(saved == null ? null : saved.getString("k"));
        }

        @Override
        public void f(Bundle out) {
            out.putString("k", "saved");
        }
    }

    @Test
    public void lifecycleCallbacksByTag() {
        CallbackHolder holder = new CallbackHolder(1, (byte) 0);
        Recorder first = new Recorder();
        Recorder late = new Recorder();
        holder.addCallback("a", first);
        // A second callback under an existing tag is rejected.
        assertThrows(IllegalArgumentException.class, () -> holder.addCallback("a", late));
        Bundle state = new Bundle();
        // Saved state holds each callback's bundle under its tag; copying a's bundle to b hands
        // the late callback the same saved value.
        holder.onSaveInstanceState(state);
        state.putBundle("b", state.getBundle("a"));
        holder.onCreate(state);
        assertEquals(List.of("saved"), first.created);
        // A callback added after onCreate is not called at once; its saved bundle arrives only
        // once the main looper is idled.
        holder.addCallback("b", late);
        assertTrue(late.created.isEmpty());
        TestSupport.idle(0);
        assertEquals(List.of("saved"), late.created);
    }

    @Test
    public void resolutionListenerHandsOnIntentOrReportsFailure() {
        // The three tasks end as a success with an intent, a success without one, and a failure.
        Intent intent = new Intent("resolved");
        a6.h[] sources = {new a6.h(), new a6.h(), new a6.h()};
        a6.h[] tasks = {new a6.h(), new a6.h(), new a6.h()};
        tasks[0].d(new d5.b_2(true, intent));
        tasks[1].d(new d5.b_2(false, null));
        tasks[2].c(new Exception("no"));
        // Each holder pairs one source with request code 7 and is passed the matching task.
        for (int i = 0; i < 3; i++) new CallbackHolder(new p5.k_2(), sources[i], 7).f(tasks[i].a);
        // The first source's result carries request code 7 and the very same Intent, while the
        // other two must each give a non-null g() result.
        p5.z_2 result = (p5.z_2) sources[0].a.h();
        assertEquals(7, result.requestCode);
        assertSame(intent, result.result.intent);
        assertNotNull(sources[1].a.g());
        assertNotNull(sources[2].a.g());
    }
}

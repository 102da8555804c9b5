/*
 * A multi-role holder whose fixed kind decides which fields and methods apply, with primary,
 * number and secondary reused per role. Kind 0 tracks one billing connection attempt: g and b act
 * only while its generation and client still match the plugin, then settle the queued
 * PendingCallbacks. Kinds 8 and 9 hold an HTTP status line built by parseStatusLine and printed by
 * toString, kind 7 prints a serialization path through toPath, and kind 3 fills a flat key/value
 * array through put and putAll before buildResponse. Other constructors back an ImageView tint
 * helper, a tag-keyed lifecycle callback registry and a resolution-task listener.
 */
package com.game.idlemurpg;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.google.android.gms.internal.measurement.s6_2;

import g7.a2_2;

import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import k.k1_2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.StructureKind;

import n0.j0_2;

import okhttp3.Protocol;

import p5.c0_2;

public final class CallbackHolder implements e2.d_2, a6.c_2 {
    /**
     * kind never changes after construction and decides how the other fields are read: number is
     * the generation for kind 0, the status code for kinds 8 and 9, the pair count for kind 3 and
     * the created flag for the callback registry.
     */
    public final int kind;
    public Object primary;
    public int number;
    public Object secondary;

    /**
     * Ties a setup listener to one connection attempt; g and b compare generation and client with
     * the plugin's current ones to drop callbacks from older attempts.
     */
    public CallbackHolder(BillingBridgePlugin billingBridgePlugin, int generation, billing.BillingConnection client) {
        this.kind = 0;
        this.secondary = billingBridgePlugin;
        this.number = generation;
        this.primary = client;
    }

    public CallbackHolder(char marker, int kind) {
        this.kind = kind;
    }

    /**
     * Does nothing without a drawable; with one, k1_2.a runs on it, and tinting applies only when
     * secondary holds tint info, using the view's current drawable state.
     */
    public void applyImageTint() {
        ImageView imageView = (ImageView) this.primary;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            k1_2.a(drawable);
            rc.i_2 tintInfo = (rc.i_2) this.secondary;
            if (tintInfo != null) {
                k.u_2.d(drawable, tintInfo, imageView.getDrawableState());
            }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 7:
                return toPath();
            case 8: {
                StringBuilder builder = new StringBuilder();
                // Any protocol other than HTTP_1_0 prints as HTTP/1.1, and kind 8 appends the
                // separating space and message unconditionally, unlike kind 9.
                if (this.primary == Protocol.HTTP_1_0) {
                    builder.append("HTTP/1.0");
                } else {
                    builder.append("HTTP/1.1");
                }
                String line = builder.append(' ').append(this.number).append(' ').append((String) this.secondary).toString();
                Intrinsics.checkNotNullExpressionValue(line, "StringBuilder().apply(builderAction).toString()");
                return line;
            }
            case 9: {
                String message = (String) this.secondary;
                StringBuilder builder = new StringBuilder();
                // HTTP_1_1 with code 404 and message "Not Found" gives "HTTP/1.1 404 Not Found"; a
                // null message drops the trailing space, but an empty one keeps it.
                builder.append(this.primary == Protocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1");
                builder.append(' ');
                builder.append(this.number);
                if (message != null) {
                    builder.append(' ');
                    builder.append(message);
                }
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }

    public CallbackHolder(Enum protocol, int code, String message, int kind) {
        this.kind = kind;
        this.primary = protocol;
        this.number = code;
        this.secondary = message;
    }

    public CallbackHolder(j4.h owner) {
        this.kind = 2;
        this.secondary = d3.d_2.a(150, new f4.i_2(26, this));
        this.primary = owner;
    }

    /**
     * Kind 6 listener for a resolution task: f reports the outcome to manager for source under
     * requestCode.
     */
    public CallbackHolder(p5.k_2 manager, a6.h source, int requestCode) {
        this.kind = 6;
        this.primary = manager;
        this.secondary = source;
        this.number = requestCode;
    }

    /**
     * Kind 4 helper for one ImageView; secondary holds the tint info read by applyImageTint and
     * starts as null.
     */
    public CallbackHolder(ImageView imageView) {
        this.kind = 4;
        this.number = 0;
        this.primary = imageView;
    }

    public CallbackHolder(int kind, byte marker) {
        this.kind = kind;
        switch (kind) {
            case 10:
                this.secondary = this.primary = new Object[5];
                return;
            default:
                // Every kind other than 10 becomes the tag-keyed callback registry: a synchronized
                // map, with number 0 until onCreate runs.
                this.primary = Collections.synchronizedMap(new p.e_2(0));
                this.number = 0;
                return;
        }
    }

    public CallbackHolder(int capacity) {
        this.kind = 3;
        // Kind 3 stores keys and values in alternating slots, so capacity counts pairs and the
        // array has twice as many slots.
        this.primary = new Object[capacity * 2];
        this.number = 0;
    }

    /**
     * Accepts "HTTP/1.0", "HTTP/1.1" or "ICY" followed by a three-digit code and an optional
     * message after one space; anything else throws ProtocolException with the whole line. "ICY
     * 200 OK" gives HTTP_1_0, code 200 and message "OK".
     */
    public static CallbackHolder parseStatusLine(String statusLine) throws ProtocolException {
        Protocol protocol = Protocol.HTTP_1_0;
        int codeStart;
        if (statusLine.startsWith("HTTP/1.")) {
            codeStart = 9;
            if (statusLine.length() < 9 || statusLine.charAt(8) != ' ') {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
            // Only the minor versions 0 and 1 are accepted.
            int minorVersion = statusLine.charAt(7) - '0';
            if (minorVersion != 0) {
                if (minorVersion != 1) {
                    throw new ProtocolException("Unexpected status line: ".concat(statusLine));
                }
                protocol = Protocol.HTTP_1_1;
            }
        } else if (statusLine.startsWith("ICY ")) {
            codeStart = 4;
        } else {
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
        }
        // The code spans three characters from codeStart, with codeEnd exclusive: in "HTTP/1.1 404
        // Not Found" that is indices 9 to 11.
        int codeEnd = codeStart + 3;
        if (statusLine.length() < codeEnd) {
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
        }
        int code;
        try {
            code = Integer.parseInt(statusLine.substring(codeStart, codeEnd));
        } catch (NumberFormatException e) {
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
        }
        String message;
        if (statusLine.length() > codeEnd) {
            // A character after the code must be a space, so "HTTP/1.1 2000" fails; the message
            // starts after that space, giving "Not Found" in the example.
            if (statusLine.charAt(codeEnd) != ' ') {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
            message = statusLine.substring(codeStart + 4);
        } else {
            // A line that ends right after the code, such as "HTTP/1.1 200", gets an empty
            // message.
            message = "";
        }
        return new CallbackHolder(protocol, code, message, 9);
    }

    /**
     * Applies what the layout supplied: attribute index 1 gives a drawable only when the view has
     * none, index 2 a tint list and index 3 a tint mode. The attribute set is handed to j0_2.h
     * with the view before anything is read.
     */
    public void loadAttributes(AttributeSet attributeSet, int defStyleAttr) {
        ImageView view = (ImageView) this.primary;
        Context context = view.getContext();
        int[] styleable = f.a_2.f;
        e8.e_2 tintTypedArray = e8.e_2.w(context, attributeSet, styleable, defStyleAttr);
        TypedArray typedArray = (TypedArray) tintTypedArray.n;
        j0_2.h(view, context, styleable, attributeSet, typedArray, defStyleAttr, 0);
        try {
            Drawable drawable = view.getDrawable();
            if (drawable == null) {
                int resourceId = typedArray.getResourceId(1, -1);
                if (resourceId != -1) {
                    drawable = a2_2.f(context, resourceId);
                    if (drawable != null) {
                        view.setImageDrawable(drawable);
                    }
                }
            }
            if (drawable != null) {
                k1_2.a(drawable);
            }
            if (typedArray.hasValue(2)) {
                view.setImageTintList(tintTypedArray.p(2));
            }
            if (typedArray.hasValue(3)) {
                view.setImageTintMode(k1_2.b(typedArray.getInt(3, -1), null));
            }
        } finally {
            tintTypedArray.A();
        }
    }

    /**
     * Walks number + 1 stack entries after a leading '$'. A named descriptor at index 0 ("a")
     * followed by a descriptor of kind StructureKind.LIST at index 2 gives "$.a[2]". An index of -1 or any
     * negative index adds nothing, and pc.h.a entries are skipped.
     */
    public String toPath() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append('$');
        // number is the index of the top stack entry, so number 1 walks entries 0 and 1; primary
        // holds the entries and secondary the matching int indices.
        int size = this.number + 1;
        for (int index = 0; index < size; index++) {
            Object element = ((Object[]) this.primary)[index];
            if (element instanceof SerialDescriptor) {
                SerialDescriptor descriptor = (SerialDescriptor) element;
                if (Intrinsics.areEqual(descriptor.getKind(), StructureKind.LIST.INSTANCE)) {
                    int elementIndex = ((int[]) this.secondary)[index];
                    if (elementIndex != -1) {
                        stringBuilder.append("[");
                        stringBuilder.append(elementIndex);
                        stringBuilder.append(']');
                    }
                } else {
                    int elementIndex = ((int[]) this.secondary)[index];
                    if (elementIndex >= 0) {
                        stringBuilder.append('.');
                        stringBuilder.append(descriptor.getElementName(elementIndex));
                    }
                }
            } else if (element != pc.h.a) {
                stringBuilder.append("['");
                stringBuilder.append(element);
                stringBuilder.append("']");
            }
        }
        String path = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(path, "toString(...)");
        return path;
    }

    /**
     * With strict set, a j6.h held in secondary is thrown through its a method before the build,
     * and again if one is there after j6.w_2.b has run with this holder as argument.
     */
    public j6.w_2 buildResponse(boolean strict) {
        if (strict) {
            j6.h duplicate = (j6.h) this.secondary;
            if (duplicate != null) {
                throw duplicate.a();
            }
        }
        j6.w_2 response = j6.w_2.b(this.number, (Object[]) this.primary, this);
        if (strict) {
            j6.h duplicate = (j6.h) this.secondary;
            if (duplicate != null) {
                throw duplicate.a();
            }
        }
        return response;
    }

    public void put(Object key, Object value) {
        // Each pair takes two slots, so adding a fourth pair (number 3) needs 8 slots; a shorter
        // array is copied into one sized by j6.a_2.b from the old and required lengths.
        int required = (this.number + 1) * 2;
        Object[] entries = (Object[]) this.primary;
        if (required > entries.length) {
            this.primary = Arrays.copyOf(entries, j6.a_2.b(entries.length, required));
        }
        // c_2.b runs before the slots are written, so if it throws, the count and the stored pairs
        // stay as they were, apart from any growth already done.
        com.bumptech.glide.c_2.b(key, value);
        Object[] updated = (Object[]) this.primary;
        int count = this.number;
        int offset = count * 2;
        updated[offset] = key;
        updated[offset + 1] = value;
        this.number = count + 1;
    }

    /**
     * Grows the array once for the whole set up front, then adds entries one by one through put,
     * which repeats its own size check per entry.
     */
    public void putAll(Set set) {
        if (set != null) {
            int count = this.number;
            int required = (set.size() + count) * 2;
            Object[] entries = (Object[]) this.primary;
            if (required > entries.length) {
                this.primary = Arrays.copyOf(entries, j6.a_2.b(entries.length, required));
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) set) {
            put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Tags must be unique; a repeated tag throws and leaves the existing callback in place.
     */
    public void addCallback(String tag, l4.f_2 callback) {
        Map callbacks = (Map) this.primary;
        if (callbacks.containsKey(tag)) {
            throw new IllegalArgumentException("LifecycleCallback with tag " + tag + " already added to this fragment.");
        }
        callbacks.put(tag, callback);
        // number above 0 means onCreate has already run, so the late callback is passed, with this
        // holder and its tag, to a runnable posted on the main looper instead of being called
        // inline.
        if (this.number > 0) {
            new s6_2(Looper.getMainLooper(), 3).post(new com.getcapacitor.plugin.c_2(this, callback, tag, 11));
        }
    }

    public void onCreate(Bundle bundle) {
        // Setting number to 1 makes later addCallback calls post their callback; the bundle is
        // kept in secondary.
        this.number = 1;
        this.secondary = bundle;
        // Each callback gets the sub-bundle stored under its own tag, or null when no bundle was
        // given.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.primary).entrySet()) {
            ((l4.f_2) entry.getValue()).d(bundle != null ? bundle.getBundle((String) entry.getKey()) : null);
        }
    }

    public void onSaveInstanceState(Bundle bundle) {
        if (bundle != null) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.primary).entrySet()) {
                // Each callback writes into a fresh Bundle saved under its tag, the same key
                // onCreate reads back; a null bundle saves nothing.
                Bundle callbackState = new Bundle();
                ((l4.f_2) entry.getValue()).f(callbackState);
                bundle.putBundle((String) entry.getKey(), callbackState);
            }
        }
    }

    @Override
    public void g() {
        // Only the listener of the current attempt acts: a different generation or a replaced
        // client makes the disconnect a silent no-op.
        if (this.number == BillingBridgePlugin.getConnectionGeneration((BillingBridgePlugin) this.secondary)
                && this.primary == BillingBridgePlugin.getBillingClient((BillingBridgePlugin) this.secondary)) {
            synchronized (BillingBridgePlugin.getPendingReady((BillingBridgePlugin) this.secondary)) {
                BillingBridgePlugin.clearConnecting((BillingBridgePlugin) this.secondary);
            }
            Log.w("BillingBridge", "Billing service disconnected");
        }
    }

    @Override
    public void b(billing.BillingResponse result) {
        if (this.number == BillingBridgePlugin.getConnectionGeneration((BillingBridgePlugin) this.secondary)
                && this.primary == BillingBridgePlugin.getBillingClient((BillingBridgePlugin) this.secondary)) {
            List<PendingCallback> waiting;
            // The waiting list is copied and cleared under the pendingReady lock, then settled
            // outside it, so callbacks never run while the lock is held and each queued call is
            // taken by one setup result only.
            synchronized (BillingBridgePlugin.getPendingReady((BillingBridgePlugin) this.secondary)) {
                BillingBridgePlugin.clearConnecting((BillingBridgePlugin) this.secondary);
                waiting = new ArrayList<>(BillingBridgePlugin.getPendingReady((BillingBridgePlugin) this.secondary));
                BillingBridgePlugin.getPendingReady((BillingBridgePlugin) this.secondary).clear();
            }
            try {
                // A destroyed plugin rejects every waiting call whatever the setup result.
                if (BillingBridgePlugin.isDestroyed((BillingBridgePlugin) this.secondary)) {
                    for (PendingCallback pendingCallback : waiting) {
                        BillingBridgePlugin.rejectSafely((BillingBridgePlugin) this.secondary, pendingCallback.callbackTarget, "Billing destroyed");
                    }
                } else if (result.code == 0 && (((billing.BillingConnectionImpl) this.primary).ready || ((billing.BillingConnectionImpl) this.primary).checkReady())) {
                    for (PendingCallback pendingCallback : waiting) {
                        // A throwing ready callback rejects only its own call, with the exception
                        // message or a fixed fallback, and the loop goes on with the rest.
                        try {
                            pendingCallback.readyCallback.onReady((billing.BillingConnection) this.primary);
                        } catch (Exception e) {
                            Log.w("BillingBridge", "ready callback", e);
                            BillingBridgePlugin.rejectSafely((BillingBridgePlugin) this.secondary, pendingCallback.callbackTarget, e.getMessage() != null ? e.getMessage() : "Billing ready error");
                        }
                    }
                } else {
                    String message = "Billing setup failed: " + result.message;
                    for (PendingCallback pendingCallback : waiting) {
                        BillingBridgePlugin.rejectSafely((BillingBridgePlugin) this.secondary, pendingCallback.callbackTarget, message);
                    }
                }
            } catch (Exception error) {
                Log.w("BillingBridge", "onBillingSetupFinished", error);
                for (PendingCallback pendingCallback : waiting) {
                    BillingBridgePlugin.rejectSafely((BillingBridgePlugin) this.secondary, pendingCallback.callbackTarget, error.getMessage() != null ? error.getMessage() : "Billing setup error");
                }
            }
        } else {
            Log.w("BillingBridge", "Ignoring stale billing setup callback gen=" + this.number);
        }
    }

    @Override
    public void f(a6.g_2 task) {
        p5.k_2 manager = (p5.k_2) this.primary;
        a6.h source = (a6.h) this.secondary;
        int requestCode = this.number;
        // A successful task whose resolution has flag a passes its b value to manager.b under the
        // same requestCode; a cancelled resolution and a failed task both go to manager.c with
        // identical arguments, the failure being logged first.
        if (task.j()) {
            d5.b_2 resolution = (d5.b_2) task.h();
            if (resolution.a) {
                p5.p_2.d("GamesApiManager", "Resolution successful");
                manager.b(source, new p5.z_2(requestCode, new c0_2(resolution.b)));
                return;
            }
            p5.p_2.d("GamesApiManager", "Resolution attempt was canceled");
            manager.c(source, requestCode, null, false, true);
            return;
        }
        Exception error = task.g();
        p5.p_2.c(error);
        String tag = p5.p_2.i("GamesApiManager");
        if (Log.isLoggable((String) p5.p_2.a.a, Log.WARN)) {
            Log.w(tag, "Resolution failed", error);
        }
        manager.c(source, requestCode, null, false, true);
    }
}

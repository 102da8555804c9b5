/*
 * One class implements several unrelated interfaces and keeps a single untyped delegate, and each
 * method casts that delegate to the one type it needs. The constructor that was used decides which
 * methods can work, because a method called on an adapter holding another delegate type fails with
 * ClassCastException. Its concerns include byte reading over an InputStream, a stack of Long
 * scopes held in an ArrayDeque, copying a stream to a file with a pooled buffer, logging profile
 * install results, handling window insets for a CoordinatorLayout, turning a Trace into a proto
 * with its subtraces, and parsing settings JSON. Deep-link saving writes a timestamp that
 * hasPendingItems and isRateLimited later read back.
 */
package app.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.k0_2;
import androidx.lifecycle.m0_2;
import androidx.lifecycle.o0_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.de;
import com.google.firebase.perf.metrics.Trace;

import f9.b0_2;
import f9.e0_2;
import f9.z_2;

import h8.s0_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

import n0.m_2;
import n0.o1_2;
import n0.u_2;

import n2.r_2;
import n2.s_2;
import n2.x_2;

import n4.y_2;

import org.json.JSONException;
import org.json.JSONObject;

import p5.a0_2;
import p5.p_2;

import v5.b2_2;
import v5.d1_2;
import v5.f0_2;
import v5.g4_2;
import v5.i1_2;
import v5.m1_2;
import v5.p2_2;
import v5.v0_2;
import v5.y1_2;

public final class TaggedAdapter
    implements n0.c_2,
        s_2,
        h2.b_2,
        o0_2,
        a6.c_2,
        q2.h,
        w1.b_2,
        m_2 {

  /**
   * Tag chosen by the constructor; logAppEvent is the only method that reads it, and every other
   * method goes by the delegate's runtime type.
   */
  public final int kind;
  /**
   * The single backing object; methods cast it to the type they expect, so it must match the
   * constructor that set the kind.
   */
  public final Object delegate;

  /**
   * Kind 8 builds the Long stack that peekScope, verifyScope and verifyStackEmpty read; kind 11
   * builds an access-ordered LinkedHashMap, 21 an AtomicLong, and any other kind an n2.a0_2, which
   * i() wraps.
   */
  public TaggedAdapter(int kind) {
    this.kind = kind;
    switch (kind) {
      case 8: delegate = new ArrayDeque<Long>(16); break;
      // The true flag orders iteration by access, so a get moves that entry to the end.
      case 11: delegate = new LinkedHashMap<Object, Object>(0, 0.75f, true); break;
      case 21: delegate = new AtomicLong(); break;
      default: delegate = new n2.a0_2(7); break;
    }
  }

  /**
   * On API 31 and above k0.k_2 is chosen instead of g6.f_2, and b() is called on whichever one is
   * stored.
   */
  public TaggedAdapter(Activity activity) {
    this.kind = 0;
    g6.f_2 impl;
    if (Build.VERSION.SDK_INT >= 31) {
      impl = new k0.k_2(activity);
    } else {
      impl = new g6.f_2(activity);
    }

    impl.b();
    this.delegate = impl;
  }

  public TaggedAdapter(Context context) {
    this.kind = 1;
    this.delegate = new com.bumptech.glide.manager.m_2(context, 1);
  }

  public TaggedAdapter(de delegate, l4.h ignored) {
    this.kind = 2;
    this.delegate = delegate;
  }

  /**
   * On API 30 and above the u_2 instance also gets the view in its n field before it is stored.
   */
  public TaggedAdapter(View view) {
    this.kind = 5;
    if (Build.VERSION.SDK_INT >= 30) {
      u_2 impl = new u_2(0, view);
      impl.n = view;
      this.delegate = impl;
    } else {
      this.delegate = new n0.s_2(0, view);
    }
  }

  public TaggedAdapter(p1.c_2[] initializers) {
    this.kind = 9;
    this.delegate = initializers;
  }

  public TaggedAdapter(ClipData clip, int source) {
    this.kind = 4;
    this.delegate = f0.e_2.i(clip, source);
  }

  /**
   * Kind 16 expects a p2_2 delegate and throws IllegalStateException for any non-empty appId; with
   * an empty appId it passes "auto", "_err" and the bundle to r. Other kinds expect a g4_2: a
   * non-empty appId posts a j.d_2 task, and an empty one logs a warning, or does nothing if w is
   * null.
   */
  public void logAppEvent(String appId, String eventName, Bundle bundle) {
    switch (kind) {
      case 16:
        p2_2 client = (p2_2) delegate;
        if (!TextUtils.isEmpty(appId)) {
          Objects.requireNonNull(client);
          throw new IllegalStateException("Unexpected call on client side");
        }
        client.r("auto", "_err", bundle);
        break;
      default:
        g4_2 service = (g4_2) delegate;
        if (!TextUtils.isEmpty(appId)) {
          service.d().w(new j.d_2(this, appId, eventName, bundle, 9));
        } else {
          v5.o1_2 controller = service.w;
          if (controller == null) {
            break;
          }
          v0_2 logger = controller.q;
          v5.o1_2.l(logger);
          logger.q.c("AppId not known when logging event", eventName);
        }
        break;
    }
  }

  /**
   * The caller must pair kind and delegate correctly; buildTraceProto uses this constructor with
   * 23 and a Trace.
   */
  public TaggedAdapter(int kind, Object delegate) {
    this.kind = kind;
    this.delegate = delegate;
  }

  /**
   * Null, empty or multi-character input gives UNINITIALIZED, and a single character goes through
   * b2_2.e; for example "G" uses 'G', while "GD" gives UNINITIALIZED.
   */
  public static TaggedAdapter fromCharString(String charString) {
    return new TaggedAdapter(
        14,
        TextUtils.isEmpty(charString) || charString.length() > 1
            ? y1_2.UNINITIALIZED
            : b2_2.e(charString.charAt(0)));
  }

  /**
   * Every initializer is checked with no early exit; any match on the class returns a new k0_2,
   * and no match throws with the class name.
   */
  @Override
  public m0_2 j(Class modelClass, p1.b_2 extras) {
    p1.c_2[] initializers = (p1.c_2[]) delegate;
    k0_2 result = null;
    for (p1.c_2 initializer : initializers) {
      if (initializer.a.equals(modelClass)) {
        result = new k0_2();
      }
    }
    if (result != null) return result;
    throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
  }

  @Override
  public void setExtras(Bundle extras) {
    f0.e_2.s((ContentInfo.Builder) delegate, extras);
  }

  @Override
  public void n(int flags) {
    f0.e_2.q((ContentInfo.Builder) delegate, flags);
  }

  @Override
  public void c(Uri uri) {
    f0.e_2.r((ContentInfo.Builder) delegate, uri);
  }

  @Override
  public n0.f_2 build() {
    return new n0.f_2(new l7.a_2(((ContentInfo.Builder) delegate).build()));
  }

  /**
   * The work runs only when the insets differ from the stored w, so repeated identical dispatches
   * cost nothing; the insets are returned unchanged.
   */
  @Override
  public o1_2 d(View v, o1_2 insets) {
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) delegate;
    if (!Objects.equals(coordinatorLayout.w, insets)) {
      coordinatorLayout.w = insets;
      // A positive d() value sets x, which together with the background decides whether drawing
      // stays enabled.
      boolean drawStatusBarBackground = insets.d() > 0;
      coordinatorLayout.x = drawStatusBarBackground;
      // Drawing is turned off only when there is neither an x flag nor a background, since either
      // one needs onDraw.
      coordinatorLayout.setWillNotDraw(!drawStatusBarBackground && coordinatorLayout.getBackground() == null);
      if (!insets.a.m()) {
        int childCount = coordinatorLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
          View child = coordinatorLayout.getChildAt(i);
          if (child.getFitsSystemWindows()) {
            // A child that fits system windows must have non-null layout params, or this throws
            // NullPointerException.
            Objects.requireNonNull((z.c_2) child.getLayoutParams());
          }
        }
      }
      coordinatorLayout.requestLayout();
    }
    return insets;
  }

  /**
   * level - 1 picks a channel: 1 gives x, 2 gives r, s or q by the flags, 4 gives y, 5 gives u, v
   * or t, and anything else, 3 included, gives w. For example, level 3 makes 2, which has no case
   * and so uses w.
   */
  public void dispatchLog(int level, String message, List args, boolean newMeasurement, boolean sticky) {
    b0.r_2 wrapper = (i1_2) delegate;
    s0_2 channel = null;
    v0_2 logger = null;
    switch (level - 1) {
      case 0:
        logger = ((v5.o1_2) wrapper.l).q;
        v5.o1_2.l(logger);
        channel = logger.x;
        break;
      case 1:
        // newMeasurement wins over sticky, and sticky only matters when newMeasurement is false.
        if (newMeasurement) {
          logger = ((v5.o1_2) wrapper.l).q;
          v5.o1_2.l(logger);
          channel = logger.r;
        } else if (!sticky) {
          logger = ((v5.o1_2) wrapper.l).q;
          v5.o1_2.l(logger);
          channel = logger.s;
        } else {
          logger = ((v5.o1_2) wrapper.l).q;
          v5.o1_2.l(logger);
          channel = logger.q;
        }
        break;
      case 3:
        logger = ((v5.o1_2) wrapper.l).q;
        v5.o1_2.l(logger);
        channel = logger.y;
        break;
      case 4:
        if (newMeasurement) {
          logger = ((v5.o1_2) wrapper.l).q;
          v5.o1_2.l(logger);
          channel = logger.u;
        } else if (!sticky) {
          logger = ((v5.o1_2) wrapper.l).q;
          v5.o1_2.l(logger);
          channel = logger.v;
        } else {
          logger = ((v5.o1_2) wrapper.l).q;
          v5.o1_2.l(logger);
          channel = logger.t;
        }
        break;
      default:
        logger = ((v5.o1_2) wrapper.l).q;
        v5.o1_2.l(logger);
        channel = logger.w;
        break;
    }

    // The count picks the overload, and d takes the arguments before the message; zero or more
    // than three arguments log only the message, so four arguments are dropped.
    switch (args.size()) {
      default:
        channel.b(message);
        return;
      case 1:
        channel.c(message, args.get(0));
        return;
      case 2:
        channel.d(args.get(0), args.get(1), message);
        return;
      case 3:
        channel.e(message, args.get(0), args.get(1), args.get(2));
        return;
    }
  }

  /**
   * Success wraps the result's l with Status.p; an ApiException passes on its own status with no
   * result, and any other exception goes to p_2.c and then fails the source.
   */
  @Override
  public void f(a6.g_2 task) {
    a6.h source = (a6.h) delegate;
    if (task.j()) {
      a0_2 result = (a0_2) task.h();
      source.d(new p5.l_2(Status.p, result.l));
      return;
    }

    Exception exception = task.g();
    if (exception instanceof ApiException) {
      Status status = ((ApiException) exception).l;
      y_2.b(!status.U());
      source.d(new p5.l_2(status, null));
    } else {
      p_2.c(exception);
      source.c(exception);
    }
  }

  /**
   * A skip that returns 0 or less is followed by a one-byte read, which counts as one skipped
   * byte, so a stalled skip can't loop forever; end of stream stops the loop. For example, n=10 on
   * a 6-byte stream returns 6, and a negative n returns 0.
   */
  @Override
  public long skip(long n) throws IOException {
    InputStream stream = (InputStream) delegate;
    if (n < 0) {
      return 0;
    }
    long remaining;
    long skipped;
    for (remaining = n; remaining > 0; remaining -= skipped) {
      skipped = stream.skip(remaining);
      if (skipped <= 0) {
        if (stream.read() != -1) {
          skipped = 1;
        } else {
          break;
        }
      }
    }

    return n - remaining;
  }

  /**
   * Reads until byteCount bytes or end of stream and returns the count, for example 5 when 8 are
   * asked for from a 5-byte stream. It throws only when end of stream comes before any byte; a
   * byteCount of 0 returns 0.
   */
  @Override
  public int k(int byteCount, byte[] buffer) throws IOException {
    int totalRead = 0;
    int readCount = 0;
    while (totalRead < byteCount
        && (readCount = ((InputStream) delegate).read(buffer, totalRead, byteCount - totalRead)) != -1) {
      totalRead += readCount;
    }

    if (totalRead != 0 || readCount != -1) {
      return totalRead;
    }

    throw new DefaultImageHeaderParser$Reader$EndOfFileException();
  }

  @Override
  public int g() throws IOException {
    // Java evaluates the left a() first, so the first byte is the high one: bytes 0x12 then 0x34
    // give 0x1234.
    return (a() << 8) | a();
  }

  @Override
  public short a() throws IOException {
    // read() gives 0 to 255 or -1, so the short is never negative, and end of stream throws
    // instead of leaking -1.
    int read = ((InputStream) delegate).read();
    if (read != -1) return (short) read;
    throw new DefaultImageHeaderParser$Reader$EndOfFileException();
  }

  /**
   * Copies the whole stream into the file with a 64 KiB pooled buffer and returns false on any
   * IOException, logging it only when debug logging is on for the tag; the input stream is left
   * open.
   */
  @Override
  public boolean m(Object data, File file, h2.h options) {
    InputStream inputStream = (InputStream) data;
    k2.f_2 pool = (k2.f_2) delegate;
    byte[] buffer = (byte[]) pool.c(65536, byte[].class);
    boolean success = false;
    OutputStream out = null;
    try {
      out = new FileOutputStream(file);
      int read;
      while ((read = inputStream.read(buffer)) != -1) {
        out.write(buffer, 0, read);
      }

      // Closing inside try makes a failed final flush count as failure; closing it again in
      // finally has no effect on an already closed stream.
      out.close();
      success = true;
    } catch (IOException e) {
      if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
        Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
      }
    } finally {
      if (out != null) {
        try {
          out.close();
        } catch (IOException ignored) {
        }
      }

      // The buffer goes back to the pool on every path, failure included.
      pool.g(buffer);
    }

    return success;
  }

  @Override
  public void h() {
    Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
  }

  @Override
  public r_2 i(x_2 factory) {
    return new n2.c_2(1, (n2.a0_2) delegate);
  }

  /**
   * Any scope still on the stack is an unfinished item, reported with its depth and top scope.
   */
  public void verifyStackEmpty() throws IOException {
    ArrayDeque stack = (ArrayDeque) delegate;
    if (!stack.isEmpty()) {
      throw new IOException(
          "data item not completed, stackSize: " + stack.size() + " scope: " + peekScope());
    }
  }

  /**
   * Status 9 and unknown codes map to an empty name; in every case the receiver's result code is
   * set to the raw status.
   */
  @Override
  public void l(int status, Object obj) {
    String resultName;

    switch (status) {
      case 1:
        resultName = "RESULT_INSTALL_SUCCESS";
        break;
      case 2:
        resultName = "RESULT_ALREADY_INSTALLED";
        break;
      case 3:
        resultName = "RESULT_UNSUPPORTED_ART_VERSION";
        break;
      case 4:
        resultName = "RESULT_NOT_WRITABLE";
        break;
      case 5:
        resultName = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
        break;
      case 6:
        resultName = "RESULT_BASELINE_PROFILE_NOT_FOUND";
        break;
      case 7:
        resultName = "RESULT_IO_EXCEPTION";
        break;
      case 8:
        resultName = "RESULT_PARSE_EXCEPTION";
        break;
      case 9:
      default:
        resultName = "";
        break;
      case 10:
        resultName = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
        break;
      case 11:
        resultName = "RESULT_DELETE_SKIP_FILE_SUCCESS";
        break;
    }

    // For statuses 6 to 8, obj must be a Throwable or null, or the cast throws.
    if (status == 6 || status == 7 || status == 8) {
      Log.e("ProfileInstaller", resultName, (Throwable) obj);
    } else {
      Log.d("ProfileInstaller", resultName);
    }

    ((ProfileInstallReceiver) delegate).setResultCode(status);
  }

  /**
   * A match returns at once; for example, expecting 5 with 3 on top returns quietly, but -2 on top
   * throws. An empty stack reads as 0.
   */
  public void verifyScope(long expectedScope) throws IOException {
    long scope = peekScope();
    if (scope != expectedScope) {
      // only the -1 and -2 scopes are rejected
      if (scope != -1) {
        if (scope != -2) {
          return;
        }
      }

      throw new IOException("expected non-string scope or scope " + expectedScope + " but found " + scope);
    }
  }

  /**
   * Looks at the top without popping; an empty stack and a pushed 0 both give 0.
   */
  public long peekScope() {
    ArrayDeque stack = (ArrayDeque) delegate;
    return stack.isEmpty() ? 0 : (Long) stack.peek();
  }

  /**
   * getInt throws JSONException when settings_version is missing or not an int; versions other
   * than 3 log an error and use ea.c_2 before g runs with the delegate.
   */
  public l7.b_2 parseSettingsJson(JSONObject response) throws JSONException {
    int version = response.getInt("settings_version");
    l7.d_2 transform;
    switch (version) {
      case 3:
        transform = new v7.d_2(22);
        break;
      default:
        Log.e(
            "FirebaseCrashlytics",
            "Could not determine SettingsJsonTransform for settings version "
                + version
                + ". Using default settings values.",
            null);
        transform = new ea.c_2(22);
    }

    return transform.g((ea.c_2) this.delegate, response);
  }

  /**
   * Each subtrace is wrapped in a new kind-23 adapter and converted recursively, so nested traces
   * come out depth first.
   */
  public e0_2 buildTraceProto() {
    final Trace trace = (Trace) delegate;
    b0_2 traceProto = e0_2.O();
    traceProto.p(trace.o);
    traceProto.n(trace.v.l);
    traceProto.o(trace.v.j(trace.w));
    for (y8.c_2 counter : trace.p.values()) {
      traceProto.m(counter.l, counter.m.get());
    }

    ArrayList<Trace> subtraces = trace.s_3;
    if (!subtraces.isEmpty()) {
      for (Trace subtrace : subtraces) {
        traceProto.l(new TaggedAdapter(23, subtrace).buildTraceProto());
      }
    }

    Map<String, String> attributes = trace.getAttributes();
    traceProto.i();
    e0_2.z((e0_2) traceProto.m).putAll(attributes);
    List audits;
    // The copy is made while holding the list's monitor, and null entries are dropped before
    // conversion.
    synchronized (trace.r) {
      ArrayList filtered = new ArrayList();
      for (b9.a_2 audit : trace.r) {
        if (audit != null) {
          filtered.add(audit);
        }
      }

      audits = Collections.unmodifiableList(filtered);
    }

    z_2[] perfSessionProtos = b9.a_2.h(audits);
    // A null array from h means no sessions are added.
    if (perfSessionProtos != null) {
      traceProto.i();
      e0_2.B((e0_2) traceProto.m, Arrays.asList(perfSessionProtos));
    }

    return (e0_2) traceProto.g();
  }

  /**
   * True only when a timestamp is stored and more time than o.v gives has passed since it; for
   * example, stored 1000, now 5000 and a limit of 3000 gives 4000 > 3000, so true.
   */
  public boolean isRateLimited() {
    if (hasPendingItems()) {
      v5.o1_2 controller = (v5.o1_2) delegate;
      // The clock comes from System, but v must still be non-null here.
      Objects.requireNonNull(controller.v);
      long now = System.currentTimeMillis();
      d1_2 store = controller.p;
      v5.o1_2.j(store);
      if (now - store.I.a() > controller.o.v(null, f0_2.i0)) {
        return true;
      }
    }
    return false;
  }

  /**
   * The stored timestamp is positive only after saveDeepLink has saved a link.
   */
  public boolean hasPendingItems() {
    d1_2 store = ((v5.o1_2) delegate).p;
    v5.o1_2.j(store);
    return store.I.a() > 0;
  }

  /**
   * n() runs on the executor first; a link is built only when b() is false and the bundle has
   * entries, for example path "/promo" with id="7" gives "/promo?id=7". The link and the current
   * time then go to H and I.
   */
  public void saveDeepLink(String path, Bundle data) {
    v5.o1_2 controller = (v5.o1_2) delegate;
    m1_2 executor = controller.r;
    d1_2 store = controller.p;

    v5.o1_2.l(executor);
    executor.n();
    String deepLink = null;
    boolean shouldSave = !controller.b();
    if (shouldSave && data.isEmpty()) {
      shouldSave = false;
    }

    if (shouldSave) {
      Uri.Builder builder = new Uri.Builder();
      builder.path(path);
      for (String key : data.keySet()) {
        // getString gives null for non-string values, so such keys get the query value "null".
        String value = data.getString(key);
        builder.appendQueryParameter(key, value);
      }

      deepLink = builder.build().toString();
    }

    // deepLink stays null when building was skipped, so nothing is stored.
    if (!TextUtils.isEmpty(deepLink)) {
      v5.o1_2.j(store);
      store.H.o(deepLink);
      Objects.requireNonNull(controller.v);
      store.I.b(System.currentTimeMillis());
    }
  }
}

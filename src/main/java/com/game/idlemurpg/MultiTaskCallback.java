/*
 * One callback object for many Firebase, task and RxJava hooks, where the constructor's kind picks
 * the behavior inside each interface method. Most kinds only log an outcome; others map or filter
 * values, delete a report file after a successful enqueue, or build an object from a dependency
 * container. A kind works only with the method it was written for, since each default branch casts
 * its argument to that branch's type.
 */
package com.game.idlemurpg;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.measurement.ib_2;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableFromIterable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import n6.d0_2;

public final class MultiTaskCallback implements a6.d_2, k0.h, a6.a_2, n3.e_2, x6.d_2, u7.a_2, Consumer, Action, Function, Predicate {
    public final int kind;

    public MultiTaskCallback(int kind) {
        this.kind = kind;
    }

    /**
     * The source argument is not kept; the instance behaves as kind 5, which takes the default
     * branch of each switch.
     */
    public MultiTaskCallback(j7.d_2 source) {
        this.kind = 5;
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 15:
                Log.e("FIAM.Headless", "Impression store write failure");
                return;
            case 17:
                Log.e("FIAM.Headless", "Rate limiter client write failure");
                return;
            case 22:
                d0_2.g("Event Triggered: " + obj);
                return;
            case 24:
                d0_2.h("App foreground rate limited ? : " + obj);
                return;
            case 27:
                int size = ((t9.j_2) obj).y().size();
                d0_2.h(String.format(Locale.US, "Successfully fetched %d messages from backend", size));
                return;
            // Any kind other than the five above is treated as an error consumer, so the argument
            // must be a Throwable.
            default:
                d0_2.i("Service fetch error: " + ((Throwable) obj).getMessage());
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 4: {
                s8.e_2 message = (s8.e_2) obj;
                n0.j_2 encoder = com.google.firebase.messaging.q_2.a;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    encoder.n(message, stream);
                } catch (IOException e) {
                    // writing to an in-memory stream does not fail
                }
                return stream.toByteArray();
            }
            case 6:
                return ((f9.v_2) obj).i();
            case 19:
                return ((t9.d_2) obj).w();
            case 20: {
                List list = (List) obj;
                // A null list throws a NullPointerException with message "source is null" before
                // an Observable is built.
                ObjectHelper.requireNonNull(list, "source is null");
                return new ObservableFromIterable(list);
            }
        }
        // Kinds not matched above, including 5, map a t9.b_2 through its x method.
        return ((t9.b_2) obj).x();
    }

    @Override
    public Object d(ib_2 container) {
        Set set = container.e(x6.n_2.a(g9.a_2.class));
        // lazily create the shared instance
        g9.c_2 instance = g9.c_2.n;
        if (instance == null) {
            synchronized (g9.c_2.class) {
                instance = g9.c_2.n;
                if (instance == null) {
                    instance = new g9.c_2(0);
                    g9.c_2.n = instance;
                }
            }
        }
        // The set of g9.a_2 values taken from the container is paired with the shared instance.
        return new g9.b_2(set, instance);
    }

    @Override
    public void h(k0.l_2 provider) {
        try {
            ((g6.f_2) provider.m).s();
        } catch (Throwable th) {
            Log.w("MainActivity", "splash exit remove", th);
        }
    }

    @Override
    public Object i(a6.g_2 task) {
        switch (this.kind) {
            case 2:
                // Kinds 2 and 3 ignore the task and return the fixed values 403 and -1.
                return 403;
            case 3:
                return -1;
            default:
                // On success the report file is deleted, a failed delete is only logged, and the
                // result is true; a failed task yields false with its exception logged.
                if (task.j()) {
                    d7.a_2 report = (d7.a_2) task.h();
                    a7.g_2 logger = a7.g_2.a;
                    logger.b("Crashlytics report successfully enqueued to DataTransport: " + report.b);
                    File file = report.c;
                    if (file.delete()) {
                        logger.b("Deleted report file: " + file.getPath());
                    } else {
                        logger.f("Crashlytics could not delete report file: " + file.getPath(), null);
                    }
                    return true;
                }
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.g());
                return false;
        }
    }

    @Override
    public void j(Exception exception) {
        Log.w("MainActivity", "app update check failed", exception);
    }

    @Override
    public void run() {
        // Kinds 16 and 18 log their own success message; every other kind logs the cache write.
        switch (this.kind) {
            case 16:
                d0_2.g("Impression store write success");
                return;
            case 18:
                d0_2.g("Rate limiter client write success");
                return;
            default:
                d0_2.g("Wrote to cache");
                return;
        }
    }

    @Override
    public boolean test(Object obj) {
        switch (this.kind) {
            // Kind 25 passes only false values.
            case 25:
                return !(Boolean) obj;
            default:
                // Every other kind keeps an entry only when entry.a and entry.b.a are both
                // non-null and non-empty, as TextUtils.isEmpty judges them.
                h8.d_2 entry = (h8.d_2) obj;
                return !TextUtils.isEmpty(entry.a) && !TextUtils.isEmpty(entry.b.a);
        }
    }
}

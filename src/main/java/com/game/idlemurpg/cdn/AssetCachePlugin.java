package com.game.idlemurpg.cdn;

import com.game.idlemurpg.MainActivity;
import com.game.idlemurpg.KeepScreenOnRunnable;
import com.getcapacitor.c0_2;
import com.getcapacitor.d0_2;
import com.getcapacitor.h0_2;
import com.getcapacitor.t_2;
import com.getcapacitor.v_2;

import cdn.cache.AssetCache;
import cdn.cache.CacheStore;
import cdn.cache.CdnFiller;

import j3.b_2;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@b_2(name = "AssetCache")
public class AssetCachePlugin extends c0_2 {
    /**
     * All cache work runs on one daemon thread, so start, purge, warmup and version sync run in
     * submission order and never overlap. The daemon flag keeps the thread from holding the
     * process alive.
     */
    private static final ExecutorService WORK = Executors.newSingleThreadExecutor(AssetCachePlugin::createThread);

    private void runGetStatus(d0_2 call) {
        try {
            call.i(toJS(AssetCache.getOrCreate(getContext()).status()));
        } catch (Exception e) {
            call.g(e.getMessage(), null, e);
        }
    }

    private void runPurge() {
        try {
            AssetCache cache = AssetCache.getOrCreate(getContext());
            cache.checkStarted();

            // The root and temp directories are wiped and recreated empty before the byte total is
            // reset and the ready flag set, so reindex starts from an empty store.
            CacheStore store = cache.store;
            File root = store.root;
            CacheStore.deleteTree(root);
            root.mkdirs();

            File tmp = store.tmp;
            CacheStore.deleteTree(tmp);
            tmp.mkdirs();

            store.totalBytes.set(0L);
            store.ready.set(true);
            store.reindex();

            // Purge results arrive only as a purgeDone event because the call was already
            // resolved. Failures send an error field instead.
            notifyListeners("purgeDone", toJS(cache.status()));
        } catch (Exception e) {
            v_2 data = new v_2();
            data.f("error", e.getMessage() != null ? e.getMessage() : "purge failed");
            notifyListeners("purgeDone", data);
        }
    }

    private void runStart(d0_2 call) {
        try {
            v_2 options = call.e;
            // A call with no options starts with an empty options object.
            call.i(toJS(AssetCache.getOrCreate(getContext()).start(options == null ? new v_2() : options)));
        } catch (Exception e) {
            call.g("AssetCache.start failed: " + e.getMessage(), null, e);
        }
    }

    private static Thread createThread(Runnable task) {
        Thread thread = new Thread(task, "asset-cache-plugin");
        thread.setDaemon(true);
        return thread;
    }

    private void runSyncVer(d0_2 call, String v) {
        try {
            call.i(toJS(AssetCache.getOrCreate(getContext()).updateVersion(v)));
        } catch (Exception e) {
            call.g(e.getMessage(), null, e);
        }
    }

    private void runWarmup(JSONArray paths) {
        try {
            notifyListeners("warmupDone", toJS(AssetCache.getOrCreate(getContext()).prefetch(paths)));
        } catch (Exception e) {
            v_2 data = new v_2();
            data.f("error", e.getMessage() != null ? e.getMessage() : "warmup failed");
            notifyListeners("warmupDone", data);
        }
    }

    private static v_2 toJS(JSONObject json) throws JSONException {
        return new v_2(json.toString());
    }

    @h0_2
    public void getStatus(d0_2 call) {
        WORK.execute(() -> runGetStatus(call));
    }

    @h0_2
    public void purge(d0_2 call) {
        // The call is acknowledged before any work runs, so callers must wait for purgeDone.
        v_2 ack = new v_2();
        ack.g("accepted", true);
        call.i(ack);
        WORK.execute(() -> runPurge());
    }

    @h0_2
    public void setKeepScreenOn(d0_2 call) {
        try {
            // Any value other than an exact true, including a missing one, turns the flag off.
            boolean on = Boolean.TRUE.equals(call.c("enabled", false));
            // Outside MainActivity the call still resolves but has no effect.
            if (getActivity() instanceof MainActivity) {
                MainActivity playActivity = (MainActivity) getActivity();
                playActivity.runOnUiThread(new KeepScreenOnRunnable(playActivity, on));
            }
            call.h();
        } catch (Exception e) {
            call.g(e.getMessage(), null, e);
        }
    }

    @h0_2
    public void setPaused(d0_2 call) {
        try {
            boolean paused = Boolean.TRUE.equals(call.c("paused", false));
            AssetCache cache = AssetCache.getInstance();
            // With no cache instance yet, the call resolves without effect.
            if (cache != null) {
                if (paused) {
                    CdnFiller filler = cache.filler;
                    if (filler != null) {
                        // Pausing drops the filler to 2 concurrent workers. Resuming restores the
                        // cache's configured concurrency.
                        filler.paused = true;
                        filler.setConcurrency(2);
                    }
                } else {
                    CdnFiller filler = cache.filler;
                    if (filler != null) {
                        filler.paused = false;
                        filler.setConcurrency(cache.concurrency);
                    }
                }
            }
            call.h();
        } catch (Exception e) {
            call.g(e.getMessage(), null, e);
        }
    }

    @h0_2
    public void start(d0_2 call) {
        WORK.execute(() -> runStart(call));
    }

    @h0_2
    public void stop(d0_2 call) {
        try {
            AssetCache cache = AssetCache.getInstance();
            if (cache != null) {
                // Unlike the other operations, stop runs on the caller's thread rather than the
                // work queue, and only clears the started flag.
                cache.started.set(false);
            }
            call.h();
        } catch (Exception e) {
            call.g(e.getMessage(), null, e);
        }
    }

    @h0_2
    public void syncVer(d0_2 call) {
        // v wins, loginV is the fallback, and the value is an empty string when neither is given.
        String v = call.f("v", call.f("loginV", ""));
        WORK.execute(() -> runSyncVer(call, v));
    }

    @h0_2
    public void warmup(d0_2 call) {
        JSONArray paths = new JSONArray();
        try {
            t_2 pathsOption = call.b("paths");
            if (pathsOption != null) {
                ArrayList list = pathsOption.a();
                int i = 0;
                int size = list.size();
                while (i < size) {
                    Object path = list.get(i);
                    i++;
                    // Null entries are dropped and the rest are turned into strings, so queued
                    // counts only the kept paths: ["a", null, 3] reports 2.
                    if (path != null) {
                        paths.put(String.valueOf(path));
                    }
                }
            }
        } catch (Exception e) {
            // A malformed paths option rejects the call before anything is queued.
            call.g(e.getMessage(), null, e);
            return;
        }

        v_2 data = new v_2();
        data.g("accepted", true);
        data.c(paths.length(), "queued");
        call.i(data);

        WORK.execute(() -> runWarmup(paths));
    }
}

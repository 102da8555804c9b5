/*
 * Exposes the shared asset cache to the web layer. Start, status, version sync, purge and warmup
 * run on one background thread. The first three answer their call from that thread, while purge
 * and warmup resolve at once with an acceptance object and report results through "purgeDone" and
 * "warmupDone" events. Pause, stop and keep-screen-on act directly on the calling thread, and
 * pause and stop skip the cache when no instance exists.
 */
package com.game.idlemurpg.cdn;

import com.game.idlemurpg.MainActivity;
import com.game.idlemurpg.KeepScreenOnRunnable;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.JSArray;
import com.getcapacitor.JSObject;

import cdn.cache.AssetCache;
import cdn.cache.CacheStore;
import cdn.cache.CdnFiller;

import annotation.CapacitorPlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@CapacitorPlugin(name = "AssetCache")
public class AssetCachePlugin extends Plugin {
    /**
     * One daemon thread runs queued tasks in submission order, so a purge queued after a warmup
     * waits for it, and as a daemon it does not hold the JVM open.
     */
    private static final ExecutorService WORK = Executors.newSingleThreadExecutor(AssetCachePlugin::createThread);

    private void runGetStatus(PluginCall call) {
        try {
            call.resolve(toJS(AssetCache.getOrCreate(getContext()).status()));
        } catch (Exception e) {
            call.g(e.getMessage(), null, e);
        }
    }

    private void runPurge() {
        try {
            AssetCache cache = AssetCache.getOrCreate(getContext());
            // Checked before anything is deleted, so if it throws, the files stay and listeners
            // get a purgeDone with the error.
            cache.checkStarted();

            CacheStore store = cache.store;
            File root = store.root;
            CacheStore.deleteTree(root);
            root.mkdirs();

            File tmp = store.tmp;
            CacheStore.deleteTree(tmp);
            tmp.mkdirs();

            // The byte count is zeroed to match the now empty directories before the store is
            // marked ready and reindexed.
            store.bytesUsed.set(0L);
            store.ready.set(true);
            store.reindex();

            notifyListeners("purgeDone", toJS(cache.status()));
        } catch (Exception e) {
            // Failures are reported through the same event with an error field, because the call
            // was already resolved in purge.
            JSObject data = new JSObject();
            data.put("error", e.getMessage() != null ? e.getMessage() : "purge failed");
            notifyListeners("purgeDone", data);
        }
    }

    private void runStart(PluginCall call) {
        try {
            JSObject options = call.e;
            // A call without options starts the cache with an empty object.
            call.resolve(toJS(AssetCache.getOrCreate(getContext()).start(options == null ? new JSObject() : options)));
        } catch (Exception e) {
            call.g("AssetCache.start failed: " + e.getMessage(), null, e);
        }
    }

    private static Thread createThread(Runnable task) {
        Thread thread = new Thread(task, "asset-cache-plugin");
        thread.setDaemon(true);
        return thread;
    }

    private void runSyncVer(PluginCall call, String v) {
        try {
            call.resolve(toJS(AssetCache.getOrCreate(getContext()).updateVersion(v)));
        } catch (Exception e) {
            call.g(e.getMessage(), null, e);
        }
    }

    private void runWarmup(JSONArray paths) {
        try {
            notifyListeners("warmupDone", toJS(AssetCache.getOrCreate(getContext()).prefetch(paths)));
        } catch (Exception e) {
            JSObject data = new JSObject();
            data.put("error", e.getMessage() != null ? e.getMessage() : "warmup failed");
            notifyListeners("warmupDone", data);
        }
    }

    private static JSObject toJS(JSONObject json) throws JSONException {
        // Converts by serializing to a JSON string and parsing it back, which can throw
        // JSONException.
        return new JSObject(json.toString());
    }

    @PluginMethod
    public void getStatus(PluginCall call) {
        WORK.execute(() -> runGetStatus(call));
    }

    @PluginMethod
    public void purge(PluginCall call) {
        JSObject ack = new JSObject();
        // The call is acknowledged before any work runs; the outcome arrives only as a purgeDone
        // event.
        ack.put("accepted", true);
        call.resolve(ack);
        WORK.execute(this::runPurge);
    }

    @PluginMethod
    public void setKeepScreenOn(PluginCall call) {
        try {
            // Boolean.TRUE.equals turns a null value into false, so a missing flag turns the
            // setting off.
            boolean on = Boolean.TRUE.equals(call.c("enabled", false));
            // With any other activity nothing changes, yet call.h still runs.
            if (getActivity() instanceof MainActivity) {
                MainActivity activity = (MainActivity) getActivity();
                activity.runOnUiThread(new KeepScreenOnRunnable(activity, on));
            }
            call.h();
        } catch (Exception e) {
            call.g(e.getMessage(), null, e);
        }
    }

    @PluginMethod
    public void setPaused(PluginCall call) {
        try {
            boolean paused = Boolean.TRUE.equals(call.c("paused", false));
            AssetCache cache = AssetCache.getInstance();
            if (cache != null) {
                // Pausing keeps the filler running at a concurrency of 2, and resuming restores
                // the cache's configured concurrency; with no cache or filler only call.h runs.
                if (paused) {
                    CdnFiller filler = cache.filler;
                    if (filler != null) {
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

    @PluginMethod
    public void start(PluginCall call) {
        WORK.execute(() -> runStart(call));
    }

    @PluginMethod
    public void stop(PluginCall call) {
        try {
            AssetCache cache = AssetCache.getInstance();
            if (cache != null) {
                // Only the started flag is cleared; the instance and its filler stay in place.
                cache.started.set(false);
            }
            call.h();
        } catch (Exception e) {
            call.g(e.getMessage(), null, e);
        }
    }

    @PluginMethod
    public void syncVer(PluginCall call) {
        // The version is read from "v", else from "loginV", else the empty string, on the calling
        // thread before the work is queued.
        String v = call.getString("v", call.getString("loginV", ""));
        WORK.execute(() -> runSyncVer(call, v));
    }

    @PluginMethod
    public void warmup(PluginCall call) {
        JSONArray paths = new JSONArray();
        try {
            JSArray pathsOption = call.getArray("paths");
            if (pathsOption != null) {
                ArrayList list = pathsOption.a();
                for (Object path : list) {
                    if (path != null) {
                        // Null entries are dropped and the others stringified, so ["a", null, 3]
                        // queues "a" and "3" and reports queued as 2.
                        paths.put(String.valueOf(path));
                    }
                }
            }
        } catch (Exception e) {
            // If the paths cannot be read, the call fails and nothing is queued.
            call.g(e.getMessage(), null, e);
            return;
        }

        JSObject data = new JSObject();
        data.put("accepted", true);
        data.put("queued", paths.length());
        call.resolve(data);

        WORK.execute(() -> runWarmup(paths));
    }
}

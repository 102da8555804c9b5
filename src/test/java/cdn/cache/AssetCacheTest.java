/*
 * Robolectric tests for the asset cache plugin. Each test clears the AssetCache singleton,
 * launches the activity and drives plugin methods through TestSupport calls, then reads the
 * resolved replies or the events it listened for. The tests also reach into AssetCache.INSTANCE to
 * inspect the CacheStore and CdnFiller that all plugin calls share, and the store outlives a
 * repeated start. Expected file bytes are read from the stubs/cdn/ver directory under the same
 * versioned paths the cache uses as keys.
 */
package cdn.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import com.game.idlemurpg.MainActivity;
import com.game.idlemurpg.TestSupport;
import com.game.idlemurpg.TestSupport.Reply;
import com.game.idlemurpg.cdn.AssetCachePlugin;
import com.getcapacitor.JSObject;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetCacheTest {
    /**
     * Warmup list mixing a plain path, a leading-slash path, a path that resolves to directory 0
     * and one the CDN lacks; the warmup test expects all four queued, three fetched and one
     * failed.
     */
    private static final String ALL = "[\"img/hero.png\",\"/data/items.json\",\"css/main.css\",\"nope.txt\"]";
    private MainActivity activity;
    private AssetCachePlugin plugin;
    private String cdn;

    @Before
    public void setUp() {
        // Without clearing the singleton, the store, filler and started state of an earlier test
        // would carry over; getStatus would then report started before any start call.
        AssetCache.INSTANCE = null;
        cdn = TestSupport.cdnBase();
        activity = TestSupport.launch();
        plugin = (AssetCachePlugin) TestSupport.plugin(activity, "AssetCache");
    }

    /**
     * Dispatches by name to the matching plugin method so tests stay one line each; an unknown
     * name throws, so a misspelled method fails the test instead of returning nothing.
     */
    private JSObject run(String method, String options) {
        Reply reply = TestSupport.call(method, options);
        switch (method) {
            case "start": plugin.start(reply.call); break;
            case "getStatus": plugin.getStatus(reply.call); break;
            case "syncVer": plugin.syncVer(reply.call); break;
            case "setPaused": plugin.setPaused(reply.call); break;
            case "stop": plugin.stop(reply.call); break;
            default: throw new IllegalArgumentException(method);
        }
        return reply.result();
    }

    private JSObject start() {
        return run("start", "{\"cdnBase\":\"" + cdn + "\"}");
    }

    /** Runs warmup and gives its warmupDone event; the call itself resolves with the queued count. */
    private JSObject warmup(String paths, int queued) {
        // The listener is registered before the call, so a warmupDone event emitted during the
        // call is still captured.
        Reply done = TestSupport.listen(plugin, "warmupDone");
        Reply reply = TestSupport.call("warmup", "{\"paths\":" + paths + "}");
        plugin.warmup(reply.call);
        assertEquals(queued, reply.result().optInt("queued"));
        return done.result();
    }

    /**
     * Builds a request with only a method and URL and passes it to shouldInterceptRequest on
     * activity.bridge.o; a null response means the WebView loads the URL itself instead of being
     * answered from the cache.
     */
    private WebResourceResponse intercept(String method, String url) {
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return method; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        return activity.bridge.o.shouldInterceptRequest(activity.bridge.k, request);
    }

    /**
     * Reads the expected bytes for a versioned path such as 3/img/hero.png from the stub CDN tree.
     */
    private static byte[] sample(String path) throws Exception {
        return Files.readAllBytes(Path.of("stubs/cdn/ver", path));
    }

    @Test
    public void startAddsSlashAndASecondStartKeepsTheStore() {
        // The base is sent without its trailing slash; the reply must show it restored, plus
        // intercept mode, zero bytes used on an empty store and the requested concurrency of 3.
        JSObject r = run("start", "{\"cdnBase\":\"" + cdn.substring(0, cdn.length() - 1) + "\",\"maxConcurrentFills\":3}");
        assertEquals("intercept", r.optString("mode"));
        assertEquals(cdn, r.optString("cdnBase"));
        assertEquals(0, r.optLong("bytesUsed", -1));
        assertTrue(r.optLong("freeBytes") > 0);
        assertEquals(3, r.optInt("maxConcurrentFills"));
        CacheStore store = AssetCache.INSTANCE.store;
        // A second start may change the base and concurrency, but assertSame shows it must reuse
        // the existing CacheStore rather than build a new one.
        r = run("start", "{\"cdnBase\":\"http://other.example/\",\"maxConcurrentFills\":5}");
        assertEquals("http://other.example/", r.optString("cdnBase"));
        assertEquals(5, r.optInt("maxConcurrentFills"));
        assertSame(store, AssetCache.INSTANCE.store);
    }

    @Test
    public void getStatusIsLiveBeforeAndAfterStart() {
        JSObject before = run("getStatus", "{}");
        // The default of true means this passes only if started is present and false.
        assertFalse(before.optBoolean("started", true));
        assertTrue(before.isNull("cdnBase"));
        start();
        JSObject after = run("getStatus", "{}");
        assertTrue(after.optBoolean("started"));
        assertEquals(cdn, after.optString("cdnBase"));
        assertFalse(after.optBoolean("paused", true));
    }

    @Test
    public void warmupFetchesResolvedPathsAndCountsMisses() throws Exception {
        start();
        JSObject done = warmup(ALL, 4);
        assertEquals(3, done.optInt("ok"));
        assertEquals(1, done.optInt("fail"));
        CacheStore store = AssetCache.INSTANCE.store;
        // hero.png lands under ver/3, items.json under ver/1 and main.css under ver/0, the
        // versions the resolveKey test also expects.
        assertArrayEquals(sample("3/img/hero.png"), Files.readAllBytes(store.file("ver/3/img/hero.png").toPath()));
        assertTrue(store.contains("ver/1/data/items.json"));
        assertTrue(store.contains("ver/0/css/main.css"));
        // Bytes used must equal the three stored files exactly, so the failed nope.txt fetch adds
        // nothing.
        assertEquals(sample("3/img/hero.png").length + sample("1/data/items.json").length
                + sample("0/css/main.css").length, store.bytesUsed.get());
    }

    @Test
    public void syncVerReadsTheVersionTable() {
        start();
        // The table for version 7 holds two keys; getStatus then reports the same version and key
        // count.
        JSObject r = run("syncVer", "{\"v\":\"7\"}");
        assertEquals(2, r.optInt("keys"));
        assertEquals("7", r.optString("v"));
        JSObject status = run("getStatus", "{}");
        assertEquals("7", status.optString("verV"));
        assertEquals(2, status.optInt("verKeys"));
        // loginV is accepted in place of v, and the reply echoes it as v.
        assertEquals("8", run("syncVer", "{\"loginV\":\"8\"}").optString("v"));
    }

    @Test
    public void purgeEmptiesTheStore() {
        start();
        warmup("[\"img/hero.png\"]", 1);
        // Listens before purging: the call resolves at once with accepted, and purgeDone then
        // reports zero bytes with the store root directory empty.
        Reply done = TestSupport.listen(plugin, "purgeDone");
        Reply reply = TestSupport.call("purge", "{}");
        plugin.purge(reply.call);
        assertTrue(reply.result().optBoolean("accepted"));
        assertEquals(0, done.result().optLong("bytesUsed", -1));
        assertEquals(0, AssetCache.INSTANCE.store.root.list().length);
    }

    @Test
    public void pauseStopsQueueingAndStopPassesEverything() {
        run("start", "{\"cdnBase\":\"" + cdn + "\",\"maxConcurrentFills\":6}");
        warmup("[\"img/hero.png\"]", 1);
        CdnFiller filler = AssetCache.INSTANCE.filler;
        // Pausing lowers the fill pool from 6 to 2.
        run("setPaused", "{\"paused\":true}");
        assertEquals(2, filler.executor.getMaximumPoolSize());
        // While paused, a miss is passed through and the executor is given no task.
        assertNull(intercept("GET", cdn + "css/main.css"));
        assertEquals(0, filler.executor.getTaskCount());
        run("setPaused", "{\"paused\":false}");
        assertFalse(filler.paused);
        assertEquals(6, filler.executor.getMaximumPoolSize());
        // After stop, even the warmed hero.png is passed through rather than served from disk.
        run("stop", "{}");
        assertNull(intercept("GET", cdn + "img/hero.png"));
    }

    @Test
    public void webViewIsAnsweredFromDiskAndMissesAreFetched() throws Exception {
        start();
        warmup("[\"img/hero.png\"]", 1);
        // The query string does not prevent a disk hit: the reply is a 200 with image/png and the
        // stored bytes.
        WebResourceResponse hit = intercept("GET", cdn + "img/hero.png?v=3");
        assertEquals(200, hit.getStatusCode());
        assertEquals("image/png", hit.getMimeType());
        assertArrayEquals(sample("3/img/hero.png"), hit.getData().readAllBytes());

        CdnFiller filler = AssetCache.INSTANCE.filler;
        // A miss returns null and schedules a background fill; the same miss is then repeated.
        assertNull(intercept("GET", cdn + "data/items.json"));
        intercept("GET", cdn + "data/items.json");
        // Polls for up to 500 × 10 ms until the fill finishes; a task count of 1 shows the
        // repeated miss did not queue a second fill.
        for (int i = 0; i < 500 && filler.executor.getCompletedTaskCount() == 0; i++) Thread.sleep(10);
        assertEquals(1, filler.executor.getTaskCount());
        assertArrayEquals(sample("1/data/items.json"), intercept("GET", cdn + "data/items.json").getData().readAllBytes());

        // A failed fill (404 here) stays on its worker: Android ends the app on an uncaught exception.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Collects every exception that reaches the default handler from any thread.
        java.util.List<Throwable> uncaught = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        try {
            assertNull(intercept("GET", cdn + "nope.txt"));
            // Waits for the second fill to complete, then sleeps a further 300 ms so an exception
            // thrown on the worker has time to reach the handler before the list is checked.
            for (int i = 0; i < 500 && filler.executor.getCompletedTaskCount() < 2; i++) Thread.sleep(10);
            Thread.sleep(300);
            assertEquals(java.util.List.of(), uncaught);
        } finally {
            // Restores the previous handler so later tests are unaffected.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }

        // Pass-through cases: a non-GET method, a host outside the CDN base, and the version-table
        // endpoint under the base.
        assertNull(intercept("POST", cdn + "img/hero.png"));
        assertNull(intercept("GET", "https://other.example/img/hero.png"));
        assertNull(intercept("GET", cdn + "ver/ver.php?v=3"));
    }

    @Test
    public void concurrencyIsClampedAndLowRamGetsTwo() {
        String options = "{\"cdnBase\":\"" + cdn + "\",\"maxConcurrentFills\":";
        // Requests below 2 rise to 2, requests above 8 drop to 8, and 0 gives 4, which the
        // executor's maximum pool size also shows.
        assertEquals(2, run("start", options + "1}").optInt("maxConcurrentFills"));
        assertEquals(8, run("start", options + "16}").optInt("maxConcurrentFills"));
        assertEquals(4, run("start", options + "0}").optInt("maxConcurrentFills"));
        assertEquals(4, AssetCache.INSTANCE.filler.executor.getMaximumPoolSize());
        ActivityManager am = RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class);
        // On a device flagged as low-RAM, a request for 8 is held to 2.
        shadowOf(am).setIsLowRamDevice(true);
        assertEquals(2, run("start", options + "8}").optInt("maxConcurrentFills"));
    }

    @Test
    public void resolveKeyUsesTheMapElseDirectoryZero() throws Exception {
        start();
        // Loads version table 1, which supplies the hero.png entry used below.
        run("syncVer", "{\"v\":\"1\"}");
        AssetCache cache = AssetCache.INSTANCE;
        // A leading slash is stripped before lookup; main.css has no entry and falls back to
        // directory 0.
        assertEquals("ver/3/img/hero.png", cache.resolveKey("/img/hero.png"));
        assertEquals("ver/0/css/main.css", cache.resolveKey("css/main.css"));
        // A key that is already versioned comes back unchanged.
        assertEquals("ver/3/img/hero.png", cache.resolveKey("ver/3/img/hero.png"));
        // Entries written straight into the map take effect at once, and multi-digit versions such
        // as 300 form the directory name as is.
        cache.versions.map.put("img/big.png", 300);
        assertEquals("ver/300/img/big.png", cache.resolveKey("img/big.png"));
        // A parent-directory path and a blank path both resolve to null.
        assertNull(cache.resolveKey("../secret.txt"));
        assertNull(cache.resolveKey(" "));
    }

    @Test
    public void evictionPastMaxCacheBytesDropsTheLeastRecentlyUsed() {
        start();
        CdnFiller filler = AssetCache.INSTANCE.filler;
        CacheStore store = filler.store;
        // The files are inspected right after these calls, so each fetch has finished writing
        // before it returns.
        filler.fetch("ver/3/img/hero.png");
        filler.fetch("ver/1/data/items.json");
        // hero.png gets the older timestamp, so it would be the eviction victim on timestamps
        // alone.
        store.file("ver/3/img/hero.png").setLastModified(1_000_000L);
        store.file("ver/1/data/items.json").setLastModified(2_000_000L);
        // Taking hero.png makes it the more recently used entry, so items.json becomes the least
        // recently used despite its newer timestamp.
        assertNotNull(filler.take("ver/3/img/hero.png"));
        long hero = store.file("ver/3/img/hero.png").length();
        // A limit one byte above current use means storing main.css must evict something.
        store.maxCacheBytes = store.bytesUsed.get() + 1;
        filler.fetch("ver/0/css/main.css");
        assertFalse(store.contains("ver/1/data/items.json"));
        assertTrue(store.contains("ver/3/img/hero.png"));
        // After eviction, bytes used equals hero.png plus main.css, so the evicted file's size was
        // subtracted.
        assertEquals(hero + store.file("ver/0/css/main.css").length(), store.bytesUsed.get());
    }
}

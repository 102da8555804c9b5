/*
 * Fronts a WebView asset cache. interceptRequest answers GET or HEAD requests for the CDN host
 * from the filler's cache. On a miss it returns null, so the WebView goes to the network while the
 * filler fetches the resolved key in the background. start must run first: it builds the store,
 * filler and version map once under lock, then on every call updates the CDN base, size limits and
 * fill concurrency, and sets started. resolveKey maps normalized paths to a ver/<dir>/ prefix
 * using the version map, which updateVersion refreshes and prefetch loads before fetching keys
 * directly.
 */
package cdn.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.getcapacitor.JSObject;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缓存总控门面（Intercept 单模式）。
 *
 * <p>{@link #getOrCreate} 只创建对象，不做任何 IO；{@link #start} 首次执行时创建
 * {@link CacheStore} / {@link CdnFiller} / {@link VersionMap}，重复调用只更新参数。</p>
 *
 * <p>所有 JS-facing 方法返回 {@link JSONObject}。</p>
 */
public final class AssetCache {

    /**
     * Set once by getOrCreate and then returned for every later call, whatever Context is passed.
     */
    public static AssetCache INSTANCE;

    public static synchronized AssetCache getOrCreate(Context ctx) {
        if (INSTANCE == null) INSTANCE = new AssetCache(ctx);
        return INSTANCE;
    }

    public static synchronized AssetCache getInstance() { return INSTANCE; }

    /**
     * 拦截 CDN 资源请求给 WebView：命中缓存直接回送，否则立即回 {@code null}
     * 让 WebView 透传到网络，并把 key 推给 filler 异步拉取（fire-and-forget）。
     *
     * <p>非 CDN / 非 GET/HEAD / 未启动 / ver.php：返回 null。</p>
     */
    public static WebResourceResponse interceptRequest(WebResourceRequest request) {
        AssetCache c = getInstance();
        // Until start sets started, every request passes straight through to the network.
        if (c == null || !c.started.get()) return null;
        if (c.filler == null) return null;
        if (request == null) return null;
        Uri uri = request.getUrl();
        if (uri == null) return null;
        // 仅处理 GET / HEAD（method 为空也放行）。
        String method = request.getMethod();
        if (method != null
                && !"GET".equalsIgnoreCase(method)
                && !"HEAD".equalsIgnoreCase(method)) {
            return null;
        }
        // 仅拦截与 cdnBase 同 host 的请求（用 Uri 解析 host 比对）。
        String key = null;
        String cdnBase = c.filler.cdnBase;
        if (cdnBase != null && !cdnBase.isEmpty()) {
            try {
                Uri cdnUri = Uri.parse(cdnBase);
                String cdnHost = cdnUri.getHost();
                String reqHost = uri.getHost();
                if (cdnHost != null && reqHost != null
                        && cdnHost.equalsIgnoreCase(reqHost)) {
                    // Only the URL path is used, so two URLs that differ only in their query
                    // string map to the same key.
                    key = CacheStore.normalizeKey(uri.getPath());
                }
            } catch (Exception ignored) { /* parse fail → 透传网络 */ }
        }
        // ver.php 不缓存，直接透传
        if (key == null || key.isEmpty()) return null;
        // Checked on the normalized path before resolveKey, so the version endpoint is never
        // served from or filled into the cache.
        if (key.startsWith("ver/ver.php")) return null;
        // resolveKey returns null only for a blank key such as " "; that key is kept as it is.
        String resolved = c.resolveKey(key);
        if (resolved != null) key = resolved;
        try {
            // A hit is served from the entry taken under the resolved ver/ key.
            CacheEntry entry = c.filler.take(key);
            if (entry != null) return ResponseFactory.create(entry);
            // miss → 立即 return null 让 WebView 透传网络；后台异步填缓存
            CdnFiller filler = c.filler;
            // Skips the fill when the filler is paused or the store already holds the key;
            // inFlight.add is tested last, so a key is marked in flight only when the other checks
            // pass.
            if (!filler.paused && !filler.store.contains(key) && filler.inFlight.add(key)) {
                // Copied into a final local because key is reassigned above, and a lambda can
                // capture only effectively final variables.
                final String pending = key;
                // The fetch runs on the filler executor and its result is never awaited; this
                // request still goes to the network. A failed fill is only logged.
                filler.executor.execute(() -> {
                    try { filler.fetch(pending); }
                    catch (RuntimeException e) { Log.w("CdnCache", "fill fail " + pending + ": " + e.getMessage()); }
                });
            }
            // Returns null even when a fill was just queued, so the WebView request itself is
            // never delayed.
            return null;
        } catch (Exception e) {
            Log.w("CdnCache", "intercept fail " + key + ": " + e.getMessage());
            return null;
        }
    }

    // ── 实例成员 ─────────────────────────────

    public final Context appContext;
    /**
     * Guards the one-time creation of store, filler and versions and the cdnBase update in start.
     */
    public final Object lock = new Object();
    /**
     * Set at the end of start; interceptRequest and checkStarted test it.
     */
    public final AtomicBoolean started = new AtomicBoolean(false);

    /**
     * These three stay null until the first start and are not rebuilt by later starts.
     */
    public CacheStore store;
    public CdnFiller filler;
    public VersionMap versions;

    /** {@code start} 时计算一次的填充并发数（默认 4；低端设备为 2），{@link #status} 回显用。 */
    public int concurrency = 4;

    /** 由 start / updateVersion 设置；warmup / refresh 时传给 VersionMap。 */
    public volatile String loginVersion = "";

    public AssetCache(Context ctx) {
        this.appContext = ctx.getApplicationContext();
    }

    // ── 启动（懒初始化） ────────────────────

    /**
     * 首次调用创建 store / filler / versions；再次调用只更新
     * limit / loginV / cdnBase 等参数，不会重建。
     */
    public JSONObject start(JSObject options) throws KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, JSONException {
        // Missing options fall back to these defaults, and an absent loginV keeps the previous
        // loginVersion.
        String cdnBase = options.optString("cdnBase", "https://cdn.example/");
        int maxConcurrent = options.optInt("maxConcurrentFills", 4);
        long minFreeBytes = options.optLong("minFreeBytes", 128L * 1024 * 1024);
        long maxCacheBytes = options.optLong("maxCacheBytes", 1536L * 1024 * 1024);
        loginVersion = options.optString("loginV", loginVersion);

        synchronized (lock) {
            if (store == null) {
                store = new CacheStore(appContext);
                filler = new CdnFiller(store);
                versions = new VersionMap(store, filler);
            }
            // An empty cdnBase leaves the filler's current base unchanged; any other value gets a
            // trailing slash appended if it lacks one.
            if (cdnBase != null && !cdnBase.isEmpty()) {
                filler.cdnBase = cdnBase.endsWith("/") ? cdnBase : cdnBase.concat("/");
            }
        }
        // Floors apply, so a 32 MB input becomes 64 MB.
        store.minFreeBytes = Math.max(64L * 1024 * 1024, minFreeBytes);
        // The cache cap has a floor of 256 MB, so a 100 MB input becomes 256 MB.
        store.maxCacheBytes = Math.max(256L * 1024 * 1024, maxCacheBytes);
        // 并发数：maxConcurrent(默认 4, ≤8) 为上限；
        // 低内存设备(isLowRamDevice 或总 RAM < 4GB)并发降到 2。
        int jsConcurrent = maxConcurrent > 0 ? maxConcurrent : 4;
        // Zero or negative input falls back to 4, and the result is clamped to 2..8: 1 becomes 2,
        // 12 becomes 8, 6 stays 6.
        int limit = Math.max(2, Math.min(8, jsConcurrent));
        try {
            ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                if (am.isLowRamDevice()) {
                    limit = Math.min(limit, 2);
                } else {
                    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                    am.getMemoryInfo(mi);
                    // A totalMem of zero is ignored; with 3 GB total, a limit of 6 drops to 2.
                    if (mi.totalMem > 0 && mi.totalMem < 4L * 1024 * 1024 * 1024) {
                        limit = Math.min(limit, 2);
                    }
                }
            }
        } catch (Throwable ignore) {
            // 取内存失败走上面算出的 limit 兜底,不影响缓存主流程
        }
        concurrency = limit;
        filler.setConcurrency(limit);
        // Every start unpauses the filler and marks the cache started, only after the concurrency
        // has been applied.
        filler.paused = false;
        started.set(true);

        JSONObject r = new JSONObject();
        r.put("mode", "intercept");
        r.put("localBase", JSONObject.NULL);
        r.put("cdnBase", filler.cdnBase);
        r.put("bytesUsed", store.bytesUsed.get());
        r.put("freeBytes", store.freeBytes());
        r.put("maxConcurrentFills", concurrency);
        Log.i("CdnCache", "AssetCache intercept mode cdnBase=" + filler.cdnBase
                + " concurrency=" + concurrency);
        return r;
    }

    /**
     * updateVersion and prefetch call this first, so they never reach a null filler or versions.
     */
    public void checkStarted(){
        if(!started.get()||filler==null)throw new IllegalStateException("AssetCache not started");
    }

    // ── key 解析 ─────────────────────────────

    public String resolveKey(String path){
        String k=CacheStore.normalizeKey(path);
        // Null is returned only for a path that normalizes to empty; keys already under ver/ pass
        // through unchanged.
        if(k.isEmpty())return null;
        if(k.startsWith("ver/"))return k;
        // 已知 verKeys 集合 → 直接拼目录号
        try{
            JSONObject m=versions.map;
            // A mapped key gets its integer directory: a value of 3 for a/b.js gives ver/3/a/b.js.
            // A non-integer value throws and falls through to ver/0/.
            if(m!=null&&m.has(k)){
                int d=m.getInt(k);
                return "ver/"+d+"/"+k;
            }
        }catch(Exception ignore){}
        return "ver/0/"+k;
    }

    // ── 状态：status ───────────────────────

    /** 实时状态公开 JS。 */
    public JSONObject status() throws JSONException{
        // Also callable before start: missing parts report null, zero, false or an empty version.
        JSONObject r=new JSONObject();
        r.put("started",started.get());
        r.put("mode","intercept");
        r.put("localBase",JSONObject.NULL);
        r.put("cdnBase",filler!=null?filler.cdnBase:JSONObject.NULL);
        r.put("bytesUsed",store!=null?store.bytesUsed.get():0L);
        r.put("freeBytes",store!=null?store.freeBytes():0L);
        r.put("paused",filler!=null&&filler.paused);
        r.put("verV",versions!=null?versions.version:"");
        r.put("verKeys",versions!=null&&versions.map!=null?versions.map.length():0);
        r.put("maxConcurrentFills",concurrency);
        return r;
    }


    // ── 更新：refresh ──────────────────────

    public JSONObject updateVersion(String newV) throws IOException, KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, JSONException {
        checkStarted();
        if (newV != null) loginVersion = newV;
        // refresh always uses the stored loginVersion, so a null argument reuses the last version.
        JSONObject vm = versions.refresh(loginVersion);
        JSONObject r = new JSONObject();
        r.put("keys", vm.length());
        r.put("v", versions.version);
        r.put("mode", "intercept");
        return r;
    }

    // ── 预热：warmup ────────────────────────

    public JSONObject prefetch(org.json.JSONArray keys) throws JSONException {
        checkStarted();
        // 先拉版本表；失败只 warn 不中止，key 退回 ver/0/ 路径。
        try{versions.load(loginVersion);}catch(Exception e){Log.w("CdnCache","warmup ver",e);}
        int ok = 0, fail = 0;
        if (keys != null) {
            for (int i = 0; i < keys.length(); i++) {
                String k = keys.optString(i, "");
                // Empty entries are skipped and count as neither ok nor fail.
                if (k.isEmpty()) continue;
                try {
                    String resolved = resolveKey(k);
                    // fetch is called directly on the calling thread, not through the filler
                    // executor as in interceptRequest; any exception adds one to fail.
                    if (resolved != null) { filler.fetch(resolved); ok++; }
                }
                catch (Exception e) { fail++; Log.w("CdnCache", "warmup fail " + k + ": " + e.getMessage()); }
            }
        }
        JSONObject r = new JSONObject();
        r.put("ok", ok);
        r.put("fail", fail);
        return r;
    }
}

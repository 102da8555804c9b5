package cdn.cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Downloads CDN files into the store on a resizable pool of daemon workers. */
public final class CdnFiller {

    public final CacheStore store;
    /** Ends with "/"; a key is appended to form the file's URL. */
    public volatile String cdnBase = "";
    /** While paused, WebView misses are not queued. */
    public volatile boolean paused;
    /** Keys queued or being fetched. */
    public final Set<String> inFlight = ConcurrentHashMap.newKeySet();
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), CdnFiller::createThread);

    public CdnFiller(CacheStore store) {
        this.store = store;
        executor.allowCoreThreadTimeOut(true);
    }

    private static Thread createThread(Runnable task) {
        Thread thread = new Thread(task, "cdn-filler");
        thread.setDaemon(true);
        return thread;
    }

    /** Resizes the worker pool to n threads. */
    public void setConcurrency(int n) {
        // The pool refuses a core size above its maximum, so the order depends on the direction.
        if (n > executor.getMaximumPoolSize()) {
            executor.setMaximumPoolSize(n);
            executor.setCorePoolSize(n);
        } else {
            executor.setCorePoolSize(n);
            executor.setMaximumPoolSize(n);
        }
    }

    /** The cached file for key, marked as used, or null when it is not stored. */
    public CacheEntry take(String key) {
        if (!store.contains(key)) return null;
        File f = store.file(key);
        store.touch(f);
        String mime = URLConnection.guessContentTypeFromName(f.getName());
        return new CacheEntry(f, mime != null ? mime : "application/octet-stream", f.length());
    }

    /**
     * Downloads cdnBase + key into the store, unless it is stored already. Any answer but 200, or a
     * failed transfer, throws an unchecked exception. The key always leaves inFlight.
     */
    public void fetch(String key) {
        try {
            if (store.contains(key)) return;
            HttpURLConnection c = (HttpURLConnection) new URL(cdnBase + key).openConnection();
            c.setConnectTimeout(15_000);
            c.setReadTimeout(30_000);
            try {
                int code = c.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) throw new IllegalStateException("HTTP " + code + " for " + key);
                store.tmp.mkdirs();
                File part = File.createTempFile("fill", ".part", store.tmp);
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    in.transferTo(out);
                } catch (IOException e) {
                    part.delete();
                    throw e;
                }
                store.put(key, part);
            } finally {
                c.disconnect();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            inFlight.remove(key);
        }
    }
}

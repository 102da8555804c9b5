package cdn.cache;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The cached CDN files on disk: {@code root} holds them under their resolved keys
 * ({@code ver/<n>/<path>}), {@code tmp} holds downloads in progress.
 */
public final class CacheStore {

    static final EntrySizeFunction SIZE = new EntrySizeFunction();

    public final File root;
    public final File tmp;
    /** Bytes on disk under root. */
    public final AtomicLong bytesUsed = new AtomicLong();
    public final AtomicBoolean ready = new AtomicBoolean(false);
    public volatile long minFreeBytes = 128L * 1024 * 1024;
    public volatile long maxCacheBytes = 1536L * 1024 * 1024;

    public CacheStore(Context ctx) {
        File base = new File(ctx.getFilesDir(), "cdn-cache");
        root = new File(base, "root");
        tmp = new File(base, "tmp");
        // Downloads cut short by a previous run are dropped.
        deleteTree(tmp);
        root.mkdirs();
        tmp.mkdirs();
        reindex();
    }

    /** Usable space on the volume that holds root. */
    public long freeBytes() {
        return root.getUsableSpace();
    }

    public File file(String key) {
        return new File(root, key);
    }

    public boolean contains(String key) {
        return !key.isEmpty() && file(key).isFile();
    }

    /** Totals the files under root into bytesUsed and marks the store ready. */
    public synchronized void reindex() {
        bytesUsed.set(items().stream().mapToLong(SIZE).sum());
        ready.set(true);
    }

    /** Moves a finished download into root under key, evicting least recently used files first. */
    synchronized void put(String key, File download) throws IOException {
        File target = file(key);
        long size = download.length();
        if (target.isFile()) bytesUsed.addAndGet(-target.length());
        makeRoom(size);
        target.getParentFile().mkdirs();
        if (!download.renameTo(target)) {
            download.delete();
            throw new IOException("cannot store " + key);
        }
        bytesUsed.addAndGet(size);
    }

    /** Marks a cached file as just used. */
    void touch(File f) {
        f.setLastModified(System.currentTimeMillis());
    }

    private void makeRoom(long size) {
        if (!needsRoom(size)) return;
        List<SizedItem> items = items();
        items.sort(Comparator.comparingLong(i -> i.lastUsed));
        for (SizedItem item : items) {
            if (!needsRoom(size)) break;
            if (item.file.delete()) bytesUsed.addAndGet(-SIZE.applyAsLong(item));
        }
    }

    // The download already lies in tmp on the same volume, so freeBytes() counts it.
    private boolean needsRoom(long size) {
        return bytesUsed.get() + size > maxCacheBytes || freeBytes() < minFreeBytes;
    }

    private List<SizedItem> items() {
        List<SizedItem> out = new ArrayList<>();
        Deque<File> dirs = new ArrayDeque<>();
        dirs.push(root);
        while (!dirs.isEmpty()) {
            File[] files = dirs.pop().listFiles();
            if (files == null) continue;
            for (File f : files) {
                if (f.isDirectory()) dirs.push(f);
                else out.add(new SizedItem(f, f.length(), f.lastModified()));
            }
        }
        return out;
    }

    /**
     * A path as a cache key: no leading slash, {@code .} and {@code ..} segments resolved.
     * Null, blank, or a path that climbs above the root gives "".
     */
    public static String normalizeKey(String path) {
        if (path == null || path.isBlank()) return "";
        Deque<String> parts = new ArrayDeque<>();
        for (String s : path.trim().split("/")) {
            if (s.isEmpty() || s.equals(".")) continue;
            if (!s.equals("..")) parts.addLast(s);
            else if (parts.pollLast() == null) return "";
        }
        return String.join("/", parts);
    }

    public static void deleteTree(File f) {
        if (f == null) return;
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteTree(c);
        f.delete();
    }
}

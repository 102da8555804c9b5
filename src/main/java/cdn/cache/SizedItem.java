package cdn.cache;

import java.io.File;

/** A cached file with its size and the time it was last used, for totals and eviction order. */
public final class SizedItem {
    public final File file;
    public final long size;
    public final long lastUsed;

    public SizedItem(File file, long size, long lastUsed) {
        this.file = file;
        this.size = size;
        this.lastUsed = lastUsed;
    }
}

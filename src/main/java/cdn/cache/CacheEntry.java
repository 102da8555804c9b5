package cdn.cache;

import java.io.File;

/** A cached file ready to be served: where it is, its mime type and size. */
public final class CacheEntry {
    public final File file;
    public final String mimeType;
    public final long size;

    public CacheEntry(File file, String mimeType, long size) {
        this.file = file;
        this.mimeType = mimeType;
        this.size = size;
    }
}

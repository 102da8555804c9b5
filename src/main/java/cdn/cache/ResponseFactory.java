package cdn.cache;

import android.webkit.WebResourceResponse;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Builds the WebView's answer for a cached file. */
public final class ResponseFactory {
    private ResponseFactory() {
    }

    public static WebResourceResponse create(CacheEntry entry) throws IOException {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Length", String.valueOf(entry.size));
        // Served in place of the CDN, which the game page reads cross-origin.
        headers.put("Access-Control-Allow-Origin", "*");
        return new WebResourceResponse(entry.mimeType, null, 200, "OK", headers,
                new FileInputStream(entry.file));
    }
}

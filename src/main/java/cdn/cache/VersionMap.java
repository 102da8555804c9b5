package cdn.cache;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** The CDN's version table (ver/ver.php): each key's directory number, for one login version. */
public final class VersionMap {

    public final CdnFiller filler;
    public volatile JSONObject map;
    public volatile String version = "";

    // The table is held in memory only, so the store is not kept.
    public VersionMap(CacheStore store, CdnFiller filler) {
        this.filler = filler;
    }

    /** Reads ver.php for v from the CDN and keeps it. */
    public synchronized JSONObject refresh(String v) throws IOException, JSONException {
        HttpURLConnection c = (HttpURLConnection) new URL(filler.cdnBase + "ver/ver.php?v=" + Uri.encode(v))
                .openConnection();
        c.setConnectTimeout(15_000);
        c.setReadTimeout(30_000);
        try {
            int code = c.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) throw new IOException("ver.php HTTP " + code);
            String body;
            try (InputStream in = c.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JSONObject m = new JSONObject(body);
            map = m;
            version = v;
            return m;
        } finally {
            c.disconnect();
        }
    }

    /** The map held for v, read from the CDN when none is held. */
    public synchronized JSONObject load(String v) throws IOException, JSONException {
        if (map != null && version.equals(v)) return map;
        return refresh(v);
    }
}

// Stand-in for Capacitor's PluginManager: the plugin classes listed in the capacitor.plugins.json asset.
package com.getcapacitor;

import android.content.res.AssetManager;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;

public class g0_2 {
    public final AssetManager assets;

    public g0_2(AssetManager assets) {
        this.assets = assets;
    }

    public List<Class<?>> a() throws PluginLoadException {
        List<Class<?>> classes = new ArrayList<>();
        try (InputStream in = assets.open("capacitor.plugins.json")) {
            JSONArray entries = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < entries.length(); i++) {
                // Entries are not checked to extend Plugin here, unlike Capacitor, which casts
                // each class with asSubclass.
                classes.add(Class.forName(entries.getJSONObject(i).getString("classpath")));
            }
        } catch (Exception e) {
            throw new PluginLoadException("Could not load plugins", e);
        }
        return classes;
    }
}

// Stand-in for the Capacitor App plugin: reports appStateChange to JavaScript.
package com.capacitorjs.plugins.app;

import annotation.CapacitorPlugin;
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;

@CapacitorPlugin(name = "App")
public class AppPlugin extends Plugin {
    @Override
    public void load() {
        bridge.p.n = new e3.a_2(this);
    }

    public static void c(AppPlugin plugin, Boolean isActive) {
        JSObject data = new JSObject();
        data.put("isActive", isActive);
        plugin.notifyListeners("appStateChange", data);
    }
}

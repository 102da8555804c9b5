// Stand-in for Capacitor's PluginHandle: one plugin instance made by the bridge.
package com.getcapacitor;

public class f0_2 {
    public final String name;
    public final Plugin e;

    public f0_2(f_2 bridge, Class<?> pluginClass) throws ReflectiveOperationException {
        this.name = pluginClass.getAnnotation(annotation.CapacitorPlugin.class).name();
        this.e = (Plugin) pluginClass.getDeclaredConstructor().newInstance();
        this.e.bridge = bridge;
    }
}

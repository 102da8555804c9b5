// Stand-in for Capacitor's Bridge: holds the WebView, the plugin instances and the Cordova pieces.
package com.getcapacitor;

import android.os.HandlerThread;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.getcapacitor.cordova.MockCordovaInterfaceImpl;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class f_2 {
    public final g.j_2 c;
    public final WebView k;
    public final MockCordovaInterfaceImpl l;
    public gd.q_2 m;
    public final gd.n_2 n;
    public WebViewClient o;
    public final com.bumptech.glide.manager.r_2 p = new com.bumptech.glide.manager.r_2();
    public final MessageHandler q;
    public final HandlerThread r = new HandlerThread("CapacitorPlugins");
    public final Map<String, f0_2> v = new LinkedHashMap<>();
    public PluginCall y;
    public ArrayList A;

    /**
     * Unlike Capacitor's Bridge, this configures no WebView settings, adds no JavaScript interface
     * and loads no start page; it only sets the client and loads the plugins.
     */
    public f_2(g.j_2 activity, WebView webView, List<Class<?>> plugins, List<?> pluginInstances,
            MockCordovaInterfaceImpl cordovaInterface, gd.g0_2 cordovaPluginManager, gd.n_2 preferences) {
        this.c = activity;
        this.k = webView;
        this.l = cordovaInterface;
        this.n = preferences;
        this.q = new MessageHandler(webView);
        this.o = new BridgeWebViewClient(this);
        webView.setWebViewClient(o);
        r.start();
        for (Class<?> pluginClass : plugins) {
            try {
                f0_2 handle = new f0_2(this, pluginClass);
                v.put(handle.name, handle);
                handle.e.load();
            } catch (ReflectiveOperationException | RuntimeException e) {
                android.util.Log.e("Capacitor", "Unable to load plugin " + pluginClass, e);
            }
        }
    }
}

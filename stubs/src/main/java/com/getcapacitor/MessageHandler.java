// Stand-in for Capacitor's message handler: hands a call's result to the WebView's JavaScript.
package com.getcapacitor;

import android.webkit.WebView;

public class MessageHandler {
    public final WebView webView;

    public MessageHandler(WebView webView) {
        this.webView = webView;
    }

    /**
     * Unlike Capacitor, this sends no save flag and never skips dangling callback ids.
     */
    public void sendResponseMessage(PluginCall call, JSObject data, JSObject error) {
        JSObject msg = new JSObject();
        msg.put("callbackId", call.c);
        msg.put("pluginId", call.b);
        msg.put("methodName", call.d);
        msg.put("success", error == null);
        msg.put(error == null ? "data" : "error", error == null ? data : error);
        String js = "window.Capacitor.fromNative(" + msg + ")";
        if (webView != null) webView.post(() -> webView.evaluateJavascript(js, null));
    }
}

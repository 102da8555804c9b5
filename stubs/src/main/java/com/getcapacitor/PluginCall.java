// Stand-in for Capacitor's PluginCall: one call from JavaScript, settled through its message handler.
package com.getcapacitor;

import org.json.JSONArray;

public class PluginCall {
    public final MessageHandler a;
    public final String b;
    public final String c;
    public final String d;
    public final JSObject e;

    public PluginCall(MessageHandler handler, String pluginId, String callbackId, String methodName, JSObject data) {
        this.a = handler;
        this.b = pluginId;
        this.c = callbackId;
        this.d = methodName;
        this.e = data;
    }

    public void resolve(JSObject data) {
        a.sendResponseMessage(this, data, null);
    }

    public void h() {
        resolve(new JSObject());
    }

    /**
     * The exception argument is ignored here, while Capacitor logs it before sending the
     * rejection.
     */
    public void g(String message, String code, Exception error) {
        JSObject err = new JSObject();
        err.put("message", message);
        err.put("code", code);
        a.sendResponseMessage(this, null, err);
    }

    public String getString(String key, String defaultValue) {
        Object value = e.opt(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public Boolean c(String key, Boolean defaultValue) {
        Object value = e.opt(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public JSArray getArray(String key) {
        JSONArray value = e.optJSONArray(key);
        if (value == null) return null;
        try {
            return new JSArray(value.toString());
        } catch (org.json.JSONException ex) {
            return null;
        }
    }
}

// Stand-in for Capacitor's JSArray.
package com.getcapacitor;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;

public class JSArray extends JSONArray {
    public JSArray() {
    }

    public JSArray(String json) throws JSONException {
        super(json);
    }

    public ArrayList a() {
        ArrayList list = new ArrayList();
        for (int i = 0; i < length(); i++) list.add(isNull(i) ? null : opt(i));
        return list;
    }
}

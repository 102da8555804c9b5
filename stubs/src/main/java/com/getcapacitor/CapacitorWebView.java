// Stand-in for Capacitor's WebView subclass.
package com.getcapacitor;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CapacitorWebView extends WebView {
    public f_2 bridge;

    public CapacitorWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBridge(f_2 bridge) {
        this.bridge = bridge;
    }
}

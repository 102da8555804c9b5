// Stand-in for Capacitor's own WebView client; the game's web files are not part of the project, so it serves none.
package com.getcapacitor;

import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    public final f_2 bridge;

    public BridgeWebViewClient(f_2 bridge) {
        this.bridge = bridge;
    }
}

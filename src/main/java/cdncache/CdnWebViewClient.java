package cdncache;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.getcapacitor.BridgeWebViewClient;

/**
 * The WebView client MainActivity installs: CDN requests the asset cache can answer are served
 * from it; every other request goes to the bridge's own client.
 */
public class CdnWebViewClient extends BridgeWebViewClient {
    public CdnWebViewClient(com.getcapacitor.f_2 bridge) {
        super(bridge);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse cached = cdn.cache.AssetCache.interceptRequest(request);
        return cached != null ? cached : super.shouldInterceptRequest(view, request);
    }
}

/*
 * Wraps a WebView for a session, enabling JavaScript when it is off, then keeps a WebViewRef to
 * it.
 */
package app.ads3;

import android.webkit.WebView;

public final class WebViewConfigurer extends l4.WebViewSessionBase {
    public WebViewConfigurer(WebView webView) {
        super(1);
        if (!webView.getSettings().getJavaScriptEnabled()) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
        this.viewReference = new WebViewRef(webView);
    }
}

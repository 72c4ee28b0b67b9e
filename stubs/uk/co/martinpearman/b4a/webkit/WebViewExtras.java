// Replacement for a third-party WebView add-on library (outside code): more control over a WebView,
// here running JavaScript in its page and setting its WebChromeClient.
package uk.co.martinpearman.b4a.webkit;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import anywheresoftware.b4a.AbsObjectWrapper;

public class WebViewExtras extends AbsObjectWrapper<WebView> {
    public void Initialize(WebView webView) {
        setObject(webView);
    }

    /** Runs the script in the current page; its result is not kept. */
    public void ExecuteJavascript(String javascript) {
        getObject().evaluateJavascript(javascript, null);
    }

    public void SetWebChromeClient(WebChromeClient client) {
        getObject().setWebChromeClient(client);
    }
}

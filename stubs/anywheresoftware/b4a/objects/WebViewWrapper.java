// Replacement for the Basic tool's runtime (outside code): WebView. Raises <event>_PageFinished (Url)
// when a page has loaded and <event>_OverrideUrl (Url) before the view follows a link: a sub that
// returns True keeps the view on its page. JavaScript and zoom start enabled.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
    @Override
    protected WebView createView(Context context) {
        WebView w = new WebView(context);
        WebSettings s = w.getSettings();
        s.setJavaScriptEnabled(true);
        s.setSupportZoom(true);
        s.setBuiltInZoomControls(true);
        s.setDisplayZoomControls(false);
        return w;
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        getObject().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (eventName.length() > 0)
                    ba.raiseEvent(view, eventName + "_pagefinished", url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return overrideUrl(ba, eventName, view, request.getUrl().toString());
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return overrideUrl(ba, eventName, view, url);
            }
        });
    }

    private static boolean overrideUrl(BA ba, String eventName, WebView view, String url) {
        if (eventName.length() == 0)
            return false;
        Object r = ba.raiseEvent(view, eventName + "_overrideurl", url);
        return r instanceof Boolean && (Boolean) r;
    }

    /** Shows the given HTML text; relative links resolve against the app's assets. */
    public void LoadHtml(String html) {
        getObject().loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        getObject().getSettings().setJavaScriptEnabled(enabled);
    }

    /** Pinch zoom on or off (without the on-screen zoom buttons). */
    public void setZoomEnabled(boolean enabled) {
        WebSettings s = getObject().getSettings();
        s.setSupportZoom(enabled);
        s.setBuiltInZoomControls(enabled);
        s.setDisplayZoomControls(false);
    }
}

// Replacement for a third-party WebView add-on library (outside code): a WebChromeClient that hands
// page events to subs. <event>_ConsoleMessage (ConsoleMessage) As Boolean gets each console message
// (True: handled, not logged further). <event>_GeolocationPermissionsRequest As Int answers a page
// that asks for the position: 0 allows and remembers, 1 allows this once, 2 (or no sub) refuses.
package uk.co.martinpearman.b4a.webkit;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class DefaultWebChromeClient extends AbsObjectWrapper<WebChromeClient> {
    private static final int GEOLOCATION_PERMISSION_ALLOW = 0;
    private static final int GEOLOCATION_PERMISSION_ALLOW_DONT_REMEMBER = 1;
    private static final int GEOLOCATION_PERMISSION_DISALLOW = 2;

    public void Initialize(final BA ba, String eventName) {
        final String ev = eventName.toLowerCase(BA.cul);
        setObject(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(android.webkit.ConsoleMessage consoleMessage) {
                if (!ba.subExists(ev + "_consolemessage"))
                    return super.onConsoleMessage(consoleMessage);
                ConsoleMessage m = new ConsoleMessage();
                m.setObject(consoleMessage);
                Object r = ba.raiseEvent(DefaultWebChromeClient.this, ev + "_consolemessage", m);
                return r instanceof Boolean && (Boolean) r;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                Object r = ba.raiseEvent(DefaultWebChromeClient.this, ev + "_geolocationpermissionsrequest");
                int answer = r instanceof Number ? ((Number) r).intValue() : GEOLOCATION_PERMISSION_DISALLOW;
                if (answer == GEOLOCATION_PERMISSION_ALLOW)
                    callback.invoke(origin, true, true);
                else if (answer == GEOLOCATION_PERMISSION_ALLOW_DONT_REMEMBER)
                    callback.invoke(origin, true, false);
                else
                    callback.invoke(origin, false, false);
            }
        });
    }
}

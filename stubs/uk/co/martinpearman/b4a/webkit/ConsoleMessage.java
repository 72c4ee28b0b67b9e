// Replacement for a third-party WebView add-on library (outside code): a message that a page wrote
// to its JavaScript console, as DefaultWebChromeClient hands it to <event>_ConsoleMessage.
package uk.co.martinpearman.b4a.webkit;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ConsoleMessage extends AbsObjectWrapper<android.webkit.ConsoleMessage> {
    /** The text of the message. */
    public String Message() {
        return getObject().message();
    }
}

package app.viewability.core;

import android.view.View;
import android.webkit.WebView;

/**
 * Calls a method of the viewability script in a session's native view, a WebView, with its JSON.
 */
public final class NativeBridge {

    public static NativeBridge instance = new NativeBridge();

    public void send(View nativeView, String method, String json) {
        // Only a WebView can run the script; any other native view gets nothing.
        // evaluateJavascript must be called on the main thread.
        if (nativeView instanceof WebView) {
            ((WebView) nativeView).evaluateJavascript("window.viewabilityBridge." + method + "(" + json + ")", null);
        }
    }
}

/*
 * Pairs a Context with a WebView; BackgroundTask case 11 takes it together with the request
 * extras.
 */
package cookies;

import android.content.Context;
import android.webkit.WebView;

public final class CookieRequest {
    public final Context context;
    public final WebView webView;

    public CookieRequest(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }
}

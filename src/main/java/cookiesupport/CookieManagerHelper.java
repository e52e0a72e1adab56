package cookiesupport;

import android.webkit.CookieManager;

public final class CookieManagerHelper {
    /** The WebView cookie manager, or null on a device without a WebView. */
    public static CookieManager getCookieManager() {
        try {
            return CookieManager.getInstance();
        } catch (RuntimeException e) {
            return null;
        }
    }
}

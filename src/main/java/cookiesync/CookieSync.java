package cookiesync;

import adrequests.RequestWrapper;

import android.content.Context;

import cookies.CookieEntry;

import runtime.AppContext;

public final class CookieSync {
    /** How long an entry may be served from the cache. */
    public static final long LIFETIME_MILLIS = 60 * 60 * 1000L;

    /** Makes the cookie entry for the request, from its extras, and hands it to the callback. */
    public static void send(Context context, RequestWrapper request, CookieCallback callback) {
        long expiresAt = AppContext.instance.clock.millis() + LIFETIME_MILLIS;
        callback.onEntry(new CookieEntry(request.bundle.extras, expiresAt), false);
    }
}

package cookiesync;

import cookies.CookieEntry;

/** Receives the cookie entry for a request, and whether it came from the cache. */
public final class CookieCallback {
    public CookieEntry entry;
    public boolean fromCache;

    public void onEntry(CookieEntry entry, boolean fromCache) {
        this.entry = entry;
        this.fromCache = fromCache;
    }
}

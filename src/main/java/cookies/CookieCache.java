package cookies;

import android.util.Pair;

import cookiesync.CookieCallback;

import java.util.HashMap;
import java.util.List;

/** Cookie entries and the requests waiting for one, keyed by whether third-party cookies are accepted. */
public final class CookieCache {
    public final HashMap<Boolean, CookieEntry> entries = new HashMap<>();
    /** Pairs of a waiting request and its CookieCallback. */
    public final HashMap<Boolean, List<Pair>> pending = new HashMap<>();

    public void deliver(CookieEntry entry, Pair waiting, boolean fromCache) {
        ((CookieCallback) waiting.second).onEntry(entry, fromCache);
    }
}

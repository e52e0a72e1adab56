package cookies;

import android.os.Bundle;

/** The cookie settings made for one ad request, valid until {@link #expiresAt}. */
public final class CookieEntry {
    public final Bundle extras;
    public final long expiresAt;

    public CookieEntry(Bundle extras, long expiresAt) {
        this.extras = extras;
        this.expiresAt = expiresAt;
    }
}

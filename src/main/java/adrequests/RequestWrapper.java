/*
 * Wraps one RequestBundle; CookieSync.send builds its cookie entry from that bundle's extras.
 */
package adrequests;

public final class RequestWrapper {
    public final RequestBundle bundle;

    public RequestWrapper(RequestBundle bundle) {
        this.bundle = bundle;
    }
}

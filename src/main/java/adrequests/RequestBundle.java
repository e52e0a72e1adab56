package adrequests;

import android.os.Bundle;

/** The extras of an ad request of one type. */
public final class RequestBundle {
    public final int type;
    public final Bundle extras = new Bundle();

    public RequestBundle(int type) {
        this.type = type;
    }

    public RequestBundle addExtras(Bundle more) {
        extras.putAll(more);
        return this;
    }
}

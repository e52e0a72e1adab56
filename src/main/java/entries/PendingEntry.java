package entries;

import android.view.View;

/** A visibility waiting to be applied to its host's view. */
public final class PendingEntry {
    public final Host host;
    public final int state;

    public PendingEntry(Host host, int state) {
        this.host = host;
        this.state = state;
    }

    public static final class Host {
        public final View view;

        public Host(View view) {
            this.view = view;
        }
    }
}

package loading;

import adlisteners.AdListener;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class AdLoader {
    public final RequestQueue queue = new RequestQueue();

    /** Keeps each ad request with its listener, in the order they were submitted. */
    public static final class RequestQueue {
        public final List<Pair<AdRequest, AdListener>> entries = new ArrayList<>();

        public void submit(AdRequest request, AdListener listener) {
            entries.add(Pair.create(request, listener));
        }
    }
}

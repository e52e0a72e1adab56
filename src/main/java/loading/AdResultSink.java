package loading;

import java.util.HashMap;
import java.util.Map;

import keys.AdKey;

/** Keeps whether each ad is ready, by its key. */
public final class AdResultSink {
    public final Map<AdKey, Boolean> results = new HashMap<>();

    public void onResult(AdKey key, boolean ready) {
        results.put(key, ready);
    }
}

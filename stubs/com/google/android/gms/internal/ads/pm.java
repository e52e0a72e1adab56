// Stand-in for the ad SDK's pinger: keeps the parameters it is sent instead of sending them.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class pm {
    /** The base parameters of every ping. */
    public final Map<String, String> a = new HashMap<>();
    public final List<Map<String, String>> sent = new ArrayList<>();

    public void a(Map<String, String> params, boolean flag) {
        sent.add(params);
    }
}

// Stand-in for the ad SDK's event handler: keeps each event it is given.
package com.google.android.gms.internal.ads;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class We implements Y9 {
    public final List<Pair<String, Map>> events = new ArrayList<>();

    @Override
    public void a(String name, Map params) {
        events.add(Pair.create(name, params));
    }
}

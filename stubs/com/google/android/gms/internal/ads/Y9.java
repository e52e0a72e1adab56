// Stand-in for the ad SDK's event callback type.
package com.google.android.gms.internal.ads;

import java.util.Map;

public interface Y9 {
    void a(String name, Map params);
}

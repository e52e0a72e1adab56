// Stand-in for the ad SDK's view helper: applies a visibility to a view.
package com.google.android.gms.internal.ads;

import android.view.View;

public final class t6_2 {
    public static void a(View view, int visibility) {
        view.setVisibility(visibility);
    }
}

// Stand-in for the ad SDK's view attach listener; it does nothing by itself.
package com.google.android.gms.internal.ads;

import android.view.View;

public class bk implements View.OnAttachStateChangeListener {
    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}

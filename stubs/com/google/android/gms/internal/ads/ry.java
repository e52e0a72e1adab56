// Stand-in for the ad SDK's result runnable: kind 9 hands the value to its holder.
package com.google.android.gms.internal.ads;

import java.util.function.Consumer;

public final class ry implements Runnable {
    public final Object holder;
    public final int kind;
    public final Object value;

    public ry(Object holder, int kind, Object value) {
        this.holder = holder;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 9) {
            ((Consumer<Object>) holder).accept(value);
        }
    }
}

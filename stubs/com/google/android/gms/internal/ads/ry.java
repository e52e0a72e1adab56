// Stand-in for the ad SDK's result runnable: kind 9 hands the value to its holder.
package com.google.android.gms.internal.ads;

import java.util.function.Consumer;

public final class ry implements Runnable {
    public final Object a;
    public final int b;
    public final Object c;

    public ry(Object holder, int kind, Object value) {
        this.a = holder;
        this.b = kind;
        this.c = value;
    }

    @Override
    public void run() {
        if (b == 9) {
            ((Consumer<Object>) a).accept(c);
        }
    }
}

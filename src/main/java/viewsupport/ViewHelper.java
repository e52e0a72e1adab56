/*
 * Registers an attach-state listener on a view through a single static call.
 */
package viewsupport;

import android.view.View;

public final class ViewHelper {
    public static void attachListener(View view, View.OnAttachStateChangeListener listener) {
        view.addOnAttachStateChangeListener(listener);
    }
}

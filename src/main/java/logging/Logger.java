/*
 * A single shared Logger whose debug method passes tag and message straight to Log.d.
 */
package logging;

import android.util.Log;

/** The app's log. */
public final class Logger {
    public static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}

package playback;

import android.os.Handler;
import android.os.Looper;

/** Keeps a tick going on the main looper while {@link #handler} is set. */
public final class PlaybackState {
    public static final long TICK_MILLIS = 200;
    public static Handler handler;
    public static final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            Handler current = handler;
            if (current != null) {
                current.postDelayed(this, TICK_MILLIS);
            }
        }
    };

    public static void start() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(tickRunnable);
    }
}

/*
 * Lazily created singleton holding a scheduler and a timer, whose setEnabled starts PlaybackState
 * ticking when enabled and stops it when disabled.
 */
package app.webbridge;

import android.os.Handler;

import playback.PlaybackState;

public final class WakeController implements StateListener {
    public static WakeController instance;
    public settings.SettingsHolder listener;
    public ControllerBase callback;
    public float level = 0.0f;
    public final schedulers.SchedulerImpl scheduler;
    public final timers.TimerImpl timer;

    public WakeController(schedulers.SchedulerImpl scheduler, timers.TimerImpl timer) {
        this.scheduler = scheduler;
        this.timer = timer;
    }

    /**
     * Created on the first call; later calls return the same object.
     */
    public static WakeController getInstance() {
        if (instance == null) {
            timers.TimerImpl timerImpl = new timers.TimerImpl();
            schedulers.SchedulerImpl schedulerImpl = new schedulers.SchedulerImpl(4);
            instance = new WakeController(schedulerImpl, timerImpl);
        }
        return instance;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        if (enabled) {
            PlaybackState.start();
            return;
        }
        // Disabling removes the pending tick and clears the static handler, so a second disable
        // finds null and does nothing.
        Handler handler = PlaybackState.handler;
        if (handler != null) {
            handler.removeCallbacks(PlaybackState.tickRunnable);
            PlaybackState.handler = null;
        }
    }
}

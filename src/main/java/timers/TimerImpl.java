/*
 * A memberless final class that holds no state and defines no behavior.
 */
package timers;

public final class TimerImpl {
}

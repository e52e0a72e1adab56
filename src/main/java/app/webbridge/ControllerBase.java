/*
 * A memberless final class that holds no state and defines no behavior.
 */
package app.webbridge;

public final class ControllerBase {
}

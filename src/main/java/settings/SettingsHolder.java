/*
 * A memberless final class that holds no state and defines no behavior.
 */
package settings;

public final class SettingsHolder {
}

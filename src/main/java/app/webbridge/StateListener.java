package app.webbridge;

/** Told when a feature is switched on or off. */
public interface StateListener {
    void setEnabled(boolean enabled);
}

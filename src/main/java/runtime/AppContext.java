package runtime;

import java.time.Clock;

/** Helpers shared across the app. */
public final class AppContext {
    public static final AppContext instance = new AppContext();
    public final Clock clock = Clock.systemUTC();
}

package app.metrics;

import handler.Handler;

/**
 * Holds a shared {@link Handler}
 */
public abstract class Registry {

    /**
     * Created once when the class loads and shared by every user of Registry.
     */
    public static final Handler defaultHandler = new Handler(28);
}

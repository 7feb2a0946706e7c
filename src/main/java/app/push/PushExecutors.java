package app.push;

import app.sdk.core.Logger;

public abstract class PushExecutors {
    /**
     * Both loggers are built with the same argument, 28.
     */
    public static final Logger primaryLogger = new Logger(28);
    public static final Logger secondaryLogger = new Logger(28);
}

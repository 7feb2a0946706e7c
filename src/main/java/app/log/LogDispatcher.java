/*
 * Fans one log call out to every registered SDK instance: log walks the shared loggers map in
 * insertion order, converts the LogLevel to a numeric level and hands the throwable and message
 * function to Logger.log with that instance's storage. logVerbose fixes the level to VERBOSE and
 * passes no throwable.
 */
package app.log;

import runtime.NoWhenBranchException;

import app.model3.CoreComponents;
import app.sdk.core.Logger;
import app.sdk.core.SdkInstance;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class LogDispatcher {
    /**
     * Raw map whose values must be SdkInstance objects, or the cast in log fails; with no entries,
     * log does nothing.
     */
    public static final LinkedHashMap loggers = new LinkedHashMap();

    public static void log(LogLevel level, Throwable th, Function0 messageFunction) {
        Iterator it = loggers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            CoreComponents components = ((SdkInstance) entry.getValue()).coreComponents;
            int ordinal = level.ordinal();
            // each level ordinal maps to the logger's numeric level, one higher
            if (ordinal == 0) {
                Logger.log(components.getStorage(), 1, th, null, messageFunction, 4);
            } else if (ordinal == 1) {
                Logger.log(components.getStorage(), 2, th, null, messageFunction, 4);
            } else if (ordinal == 2) {
                Logger.log(components.getStorage(), 3, th, null, messageFunction, 4);
            } else if (ordinal == 3) {
                Logger.log(components.getStorage(), 4, th, null, messageFunction, 4);
            } else if (ordinal == 4) {
                Logger.log(components.getStorage(), 5, th, null, messageFunction, 4);
            } else {
                // Only ordinals 0 to 4 are mapped; a higher ordinal throws here, after earlier
                // instances in the map may already have logged.
                throw new NoWhenBranchException();
            }
        }
    }

    public static void logVerbose(Function0 message) {
        LogLevel level = LogLevel.VERBOSE;
        log(level, null, message);
    }
}

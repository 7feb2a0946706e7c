/*
 * Keeps one shared logger that forwards debug, info, warning and error messages to Android's Log
 * under a fixed tag, but only while enabled is true. The flag starts false, so nothing is written
 * until a caller sets it. getInstance creates the single instance lazily with double-checked
 * locking. The constructor fetches the shared ServiceLocator, creating it first if absent. The
 * format variants build their text with String.format only after the flag check, so disabled
 * logging skips the formatting cost.
 */
package app.support;

import android.util.Log;

import java.util.Locale;

public final class PerfLogger {

    /**
     * Volatile so a thread that reads a non-null value in getInstance without taking the lock sees
     * a fully constructed logger.
     */
    public static volatile PerfLogger instance;

    public final ServiceLocator logger;

    public boolean enabled = false;

    public PerfLogger() {
        ServiceLocator locator;
        // Locking on ServiceLocator.class makes the null check and creation one atomic step, so
        // concurrent constructors end up sharing a single locator.
        synchronized (ServiceLocator.class) {
            if (ServiceLocator.instance == null) {
                ServiceLocator.instance = new ServiceLocator(0);
            }
            locator = ServiceLocator.instance;
        }
        logger = locator;
    }

    public static PerfLogger getInstance() {
        if (instance == null) {
            synchronized (PerfLogger.class) {
                // Second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    public final void logDebug(String message) {
        if (enabled) {
            logger.getClass();
            Log.d("FirebasePerformance", message);
        }
    }

    public final void logDebugFormat(String format, Object... args) {
        if (enabled) {
            // Locale.ENGLISH keeps output the same on every device, e.g. "%.1f" with 2.5 prints
            // "2.5", never "2,5".
            String message = String.format(Locale.ENGLISH, format, args);
            logger.getClass();
            Log.d("FirebasePerformance", message);
        }
    }

    public final void logErrorFormat(String format, Object... args) {
        if (enabled) {
            String message = String.format(Locale.ENGLISH, format, args);
            logger.getClass();
            Log.e("FirebasePerformance", message);
        }
    }

    public final void logInfoFormat(String format, Object... args) {
        if (enabled) {
            String message = String.format(Locale.ENGLISH, format, args);
            logger.getClass();
            Log.i("FirebasePerformance", message);
        }
    }

    public final void logWarning(String message) {
        if (enabled) {
            logger.getClass();
            Log.w("FirebasePerformance", message);
        }
    }

    public final void logWarningFormat(String format, Object... args) {
        if (enabled) {
            String message = String.format(Locale.ENGLISH, format, args);
            logger.getClass();
            Log.w("FirebasePerformance", message);
        }
    }
}

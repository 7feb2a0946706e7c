/*
 * Holds one scheduled executor service shared through a static field, created when the class is
 * first loaded.
 */
package app.inapp3;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public abstract class ScheduledExecutorHolder {

    /**
     * Backed by a single thread, so scheduled tasks run one at a time, never in parallel.
     */
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
}

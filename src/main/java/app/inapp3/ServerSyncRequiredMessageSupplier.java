/*
 * Builds one log message on demand for the server-sync-required check, reporting the sync interval
 * in seconds with the last and current sync times.
 */
package app.inapp3;

import kotlin.jvm.functions.Function0;

public final class ServerSyncRequiredMessageSupplier implements Function0 {

    public final MetaSyncManager metaSync;
    /**
     * Taken as given; the class only prints it and does no unit conversion.
     */
    public final long intervalSeconds;
    public final long lastSyncTime;
    public final long currentTime;

    public ServerSyncRequiredMessageSupplier(MetaSyncManager metaSync, long intervalSeconds, long lastSyncTime, long currentTime) {
        this.metaSync = metaSync;
        this.intervalSeconds = intervalSeconds;
        this.lastSyncTime = lastSyncTime;
        this.currentTime = currentTime;
    }

    @Override
    public final Object invoke() {
        // getClass() makes a null metaSync throw NullPointerException; its result is not used.
        this.metaSync.getClass();
        // Has no kind field, so every call returns this same message, built from the three stored
        // long values.
        return "InApp_9.9.1_MetaSyncManager isServerSyncRequired(): " + this.intervalSeconds + " in seconds, lastSyncTime: " + this.lastSyncTime + " , currentTime: " + this.currentTime;
    }
}

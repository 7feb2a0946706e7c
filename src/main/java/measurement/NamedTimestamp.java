/*
 * Pairs a name with SystemClock.elapsedRealtime() read at construction, a monotonic clock that
 * counts from boot, including time spent asleep.
 */
package measurement;

import android.os.SystemClock;

import clock.WallClock;

public final class NamedTimestamp {
    public final String name;
    public final long timestamp;

    public NamedTimestamp(UploadController controller, String name) {
        this.name = name;
        ((WallClock) controller.clock()).getClass();
        this.timestamp = SystemClock.elapsedRealtime();
    }
}

/*
 * Immutable snapshot of three long values: a global delay, the last show time and the current
 * device time, all printed by toString.
 */
package model2;

public final class InAppGlobalState {

    public final long globalDelay;

    public final long lastShowTime;

    public final long currentDeviceTime;

    public InAppGlobalState(long globalDelay, long lastShowTime,
                            long currentDeviceTime) {
        this.globalDelay = globalDelay;
        this.lastShowTime = lastShowTime;
        this.currentDeviceTime = currentDeviceTime;
    }

    public String toString() {
        return "InAppGlobalState(globalDelay=" + globalDelay +
                ", lastShowTime=" + lastShowTime +
                ", currentDeviceTime=" + currentDeviceTime + ')';
    }
}

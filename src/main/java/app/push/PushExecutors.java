package app.push;

import app.cache.InstanceCache;

public abstract class PushExecutors {
    /**
     * Per-instance executors, dropped by the instance cleanup along with the instance.
     */
    public static final InstanceCache mainExecutor = new InstanceCache();
    public static final InstanceCache backgroundExecutor = new InstanceCache();
}

/*
 * Shutdown hook, shared through INSTANCE, that logs its start and then stops the executor held in
 * DataStoreExt.executor with shutdownNow.
 */
package app.push;

import android.content.Context;

import hk.ShutdownHook;

import io.SdkBridge;

import app.sdk.core.Logger;

import java.util.concurrent.ExecutorService;

import app.dto2.DeferredProvider;

import zd.DataStoreExt;

public final class ExecutorShutdownHook implements ShutdownHook {
    public static final ExecutorShutdownHook INSTANCE = new ExecutorShutdownHook();
    public static final Object LOCK = new Object();

    @Override // hk.ShutdownHook
    public final void onShutdown(Context context) {
        Logger.Companion flow = Logger.Companion;
        SdkBridge.logSafely$default(0, null, null, new DeferredProvider(22), 7);
        try {
            SdkBridge.logSafely$default(0, null, null, new DeferredProvider(24), 7);
            ExecutorService executorService = DataStoreExt.executor;
            // The executor is stopped only when it exists and is not already shut down; a null
            // field leaves nothing to do.
            if (executorService != null && !executorService.isShutdown()) {
                ExecutorService executorService2 = DataStoreExt.executor;
                if (executorService2 != null) {
                    executorService2.shutdownNow();
                }
            }
        } catch (Throwable th) {
            // Any Throwable from the stop is logged, with first argument 1 and the Throwable,
            // instead of leaving onShutdown.
            SdkBridge.logSafely$default(1, th, null, new DeferredProvider(24), 4);
        }
    }
}

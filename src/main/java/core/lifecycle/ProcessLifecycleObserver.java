/*
 * Observes process-wide lifecycle callbacks for a stored Context and logs each one. On start and
 * stop it also sets LifecycleManager.isAppForeground and queues a CompletionCallback on the
 * ExecutorProvider executor. The resume, create, pause and destroy callbacks only log. Start and
 * stop pass the Context to CompletionCallback, with 0 for start and 1 for stop.
 */
package core.lifecycle;

import android.content.Context;

import androidx.lifecycle.w_2;

import app.sdk.core.Logger;

import executor.ExecutorProvider;

import kotlinx.coroutines.flow.Flow;

import java.util.Set;

public final class ProcessLifecycleObserver implements androidx.lifecycle.f_2 {
    /**
     * Held so it can be passed to the tasks queued in onStart and onStop.
     */
    public final Context context;

    public ProcessLifecycleObserver(Context context) {
        this.context = context;
    }

    // resume callback
    @Override
    public final void a(w_2 owner) {
        Logger.Companion flow = Logger.Companion;
        Logger.print(5, null, new GlobalLifecycleHandlerLogger(this, 2));
    }

    // create callback
    @Override
    public final void e(w_2 owner) {
        Logger.Companion flow = Logger.Companion;
        Logger.print(5, null, new GlobalLifecycleHandlerLogger(this, 1));
    }

    // pause callback
    @Override
    public final void k(w_2 owner) {
        Logger.Companion flow = Logger.Companion;
        Logger.print(5, null, new GlobalLifecycleHandlerLogger(this, 3));
    }

    @Override
    public final void onDestroy(w_2 owner) {
        Logger.Companion flow = Logger.Companion;
        Logger.print(5, null, new GlobalLifecycleHandlerLogger(this, 4));
    }

    @Override
    public final void onStart(w_2 owner) {
        try {
            Set set = LifecycleManager.entries;
            Context context = this.context;
            try {
                Logger.Companion flow = Logger.Companion;
                Logger.print(3, null, new LifecycleManagerLogger(15));
                // Set before the task is queued; keep this order so the flag already reads true
                // when the task is submitted.
                LifecycleManager.isAppForeground = true;
                ExecutorProvider.getExecutor().execute(new CompletionCallback(context, 0));
            } catch (Throwable e) {
                Logger.Companion flow = Logger.Companion;
                Logger.print(1, e, new LifecycleManagerLogger(17));
            }
        } catch (Throwable e) {
            Logger.Companion flow = Logger.Companion;
            Logger.print(1, e, new GlobalLifecycleHandlerLogger(this, 5));
        }
    }

    @Override
    public final void onStop(w_2 owner) {
        try {
            Set set = LifecycleManager.entries;
            Context context = this.context;
            Logger.Companion flow = Logger.Companion;
            Logger.print(3, null, new LifecycleManagerLogger(18));
            // Cleared before the background task is queued, mirroring the order in onStart.
            LifecycleManager.isAppForeground = false;
            ExecutorProvider.getExecutor().execute(new CompletionCallback(context, 1));
        } catch (Throwable e) {
            Logger.Companion flow2 = Logger.Companion;
            Logger.print(1, e, new GlobalLifecycleHandlerLogger(this, 0));
        }
    }
}

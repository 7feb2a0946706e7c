package core.lifecycle;

import android.content.Context;

import androidx.lifecycle.w_2;

import app.sdk.core.Logger;

import executor.ExecutorProvider;

import kotlinx.coroutines.flow.Flow;

import io.SdkBridge;

import java.util.Set;

public final class ProcessLifecycleObserver implements androidx.lifecycle.f_2 {
    public final Context context;

    public ProcessLifecycleObserver(Context context) {
        this.context = context;
    }

    // resume callback
    @Override
    public final void a(w_2 owner) {
        Flow flow = Logger.flow;
        SdkBridge.logSafely(5, null, null, new GlobalLifecycleHandlerLogger(this, 2), 6);
    }

    // create callback
    @Override
    public final void e(w_2 owner) {
        Flow flow = Logger.flow;
        SdkBridge.logSafely(5, null, null, new GlobalLifecycleHandlerLogger(this, 1), 6);
    }

    // pause callback
    @Override
    public final void k(w_2 owner) {
        Flow flow = Logger.flow;
        SdkBridge.logSafely(5, null, null, new GlobalLifecycleHandlerLogger(this, 3), 6);
    }

    @Override
    public final void onDestroy(w_2 owner) {
        Flow flow = Logger.flow;
        SdkBridge.logSafely(5, null, null, new GlobalLifecycleHandlerLogger(this, 4), 6);
    }

    @Override
    public final void onStart(w_2 owner) {
        try {
            Set set = LifecycleManager.entries;
            Context context = this.context;
            try {
                Flow flow = Logger.flow;
                SdkBridge.logSafely(0, null, null, new LifecycleManagerLogger(15), 7);
                com.bumptech.glide.c_2.b = true;
                ExecutorProvider.getExecutor().execute(new CompletionCallback(context, 0));
            } catch (Throwable e) {
                Flow flow = Logger.flow;
                SdkBridge.logSafely(1, e, null, new LifecycleManagerLogger(17), 4);
            }
        } catch (Throwable e) {
            Flow flow = Logger.flow;
            SdkBridge.logSafely(1, e, null, new GlobalLifecycleHandlerLogger(this, 5), 4);
        }
    }

    @Override
    public final void onStop(w_2 owner) {
        try {
            Set set = LifecycleManager.entries;
            Context context = this.context;
            Flow flow = Logger.flow;
            SdkBridge.logSafely(0, null, null, new LifecycleManagerLogger(18), 7);
            com.bumptech.glide.c_2.b = false;
            ExecutorProvider.getExecutor().execute(new CompletionCallback(context, 1));
        } catch (Throwable e) {
            Flow flow2 = Logger.flow;
            SdkBridge.logSafely(1, e, null, new GlobalLifecycleHandlerLogger(this, 0), 4);
        }
    }
}

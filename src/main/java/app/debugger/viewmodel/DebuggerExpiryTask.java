/*
 * Runs one of two debugger-log updates for a DebuggerViewModel, chosen by kind. Kind 0 enables
 * logging: it builds a config expiring two hours from now at the stored level, gives the
 * controller a fresh session id, dispatches the config, notifies SdkModuleManager of the
 * SDK_DEBUGGER component, and then passes the config and ENABLED status to the view model's two
 * LiveData fields. Any other kind refreshes the expiry: it hands a new config to logConfig and,
 * when a value is then found there, dispatches an equal config and sets a fresh session id. Both
 * paths catch every Throwable and only log it.
 */
package app.debugger.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.UUID;

import database.DebuggerContext;
import app.debugger.DebuggerStatus;
import app.debugger.config.DebuggerLogConfig;
import app.debugger.config.SdkComponent;
import app.lambdas.LogMessageSupplier;
import app.model3.CoreComponents;
import app.sdk.core.Logger;
import app.sdk.core.SdkModuleManager;
import sdk.debugger.DebuggerController;

public final class DebuggerExpiryTask implements Runnable {
    /**
     * 0 selects the enable path in run; every other value selects the expiry-update path.
     */
    public final int kind;
    public final DebuggerViewModel viewModel;
    /**
     * Copied into each DebuggerLogConfig that run builds.
     */
    public final int logLevel;

    /**
     * The second argument becomes logLevel and the third becomes kind, so callers must pass them
     * in that order.
     */
    public DebuggerExpiryTask(DebuggerViewModel debuggerViewModel, int i, int i2) {
        this.kind = i2;
        this.viewModel = debuggerViewModel;
        this.logLevel = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        DebuggerViewModel debuggerViewModel = this.viewModel;
        switch (i) {
            case 0:
                CoreComponents coreComponents = debuggerViewModel.sdkInstance;
                int i2 = this.logLevel;
                try {
                    DebuggerController debuggerController = debuggerViewModel.debuggerData;
                    Logger.log(coreComponents.logger(), 0, null, null, new LogMessageSupplier(debuggerViewModel, i2, 1), 7);
                    // Expiry is the current time plus 7,200,000 ms, which is two hours; e.g.
                    // running at 1,000,000 ms gives 7,201,000 ms.
                    DebuggerLogConfig debuggerLogConfig = new DebuggerLogConfig(System.currentTimeMillis() + 7200000L, i2, true);
                    // The session id is the current millis, a dash and a random UUID, so two runs
                    // in the same millisecond still get different ids.
                    debuggerController.setSessionId(System.currentTimeMillis() + "-" + UUID.randomUUID());
                    debuggerController.dispatchEvent(debuggerLogConfig);
                    DebuggerContext debuggerContext = debuggerController.sdkContext;
                    SdkModuleManager sdkModuleManager = SdkModuleManager.instance;
                    SdkModuleManager.notifyComponent(debuggerContext.context, debuggerContext.sdkInstance, SdkComponent.SDK_DEBUGGER);
                    // The view-model fields change only after dispatch and notify succeed; a throw
                    // above skips both updates and goes straight to the log.
                    debuggerViewModel.logConfig.i(debuggerLogConfig);
                    debuggerViewModel.debuggerStatus.i(DebuggerStatus.ENABLED);
                    return;
                } catch (Throwable th) {
                    // Catches any Throwable, Errors included, logs it with message kind 2, the
                    // enableDebuggerLogs() prefix, and returns normally.
                    Logger.log(coreComponents.logger(), 1, th, null, new DebuggerLogMessage(debuggerViewModel, 2), 4);
                    return;
                }
            default:
                int i3 = this.logLevel;
                try {
                    CoreComponents coreComponents2 = debuggerViewModel.sdkInstance;
                    DebuggerController debuggerController2 = debuggerViewModel.debuggerData;
                    MutableLiveData liveData = debuggerViewModel.logConfig;
                    Logger.log(coreComponents2.logger(), 0, null, null, new DebuggerLogMessage(debuggerViewModel, 5), 7);
                    // One timestamp serves both configs built below, so the config given to
                    // logConfig and the one dispatched carry the same expiry.
                    long currentTimeMillis = System.currentTimeMillis() + 7200000L;
                    liveData.i(new DebuggerLogConfig(currentTimeMillis, i3, true));
                    Object obj = liveData.e;
                    // A value equal to LiveData.k is treated as null, so the dispatch and the new
                    // session id happen only when this check finds a config.
                    if (((DebuggerLogConfig) (obj == LiveData.k ? null : obj)) != null) {
                        // A fresh config with equal values is dispatched rather than the instance
                        // given to logConfig.
                        debuggerController2.dispatchEvent(new DebuggerLogConfig(currentTimeMillis, i3, true));
                        debuggerController2.setSessionId(System.currentTimeMillis() + "-" + UUID.randomUUID());
                        return;
                    }
                    return;
                } catch (Throwable th2) {
                    // Failures are logged with message kind 6, the updateDebuggerExpiry() prefix,
                    // and swallowed.
                    Logger.log(debuggerViewModel.sdkInstance.logger(), 1, th2, null, new DebuggerLogMessage(debuggerViewModel, 6), 4);
                    return;
                }
        }
    }
}

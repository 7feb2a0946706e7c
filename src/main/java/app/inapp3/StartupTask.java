/*
 * Runnable that performs one controller action, chosen by kind, on the given context. Kind 0 logs,
 * then submits a named background job built from the controller's SDK instance, and logs any
 * Throwable instead of propagating it. Kind 1 shows a nudge, and every other kind shows in-app on
 * session change.
 */
package app.inapp3;

import android.content.Context;
import kotlinx.coroutines.flow.Flow;
import app.model3.CoreComponents;
import app.sdk.core.BackgroundTask;
import app.sdk.core.Logger;
import app.task.Job;
public final class StartupTask implements Runnable {
    public final int kind;
    public final InAppController controller;
    public final Context context;

    public StartupTask(InAppController controller, Context context, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.context = context;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Context context = this.context;
        InAppController controller = this.controller;
        switch (kind) {
            case 0:
                // The catch covers getSdkInstance, the device-info lookup and submit, so a failure
                // in any of them is logged with kind 7 and run returns normally.
                try {
                    Logger.Companion companion = Logger.Companion;
                    Logger.print(3, null, new InAppControllerMessage(controller, 29));
                    CoreComponents sdkInstance = controller.getSdkInstance();
                    // The BackgroundTask is built from the same SDK instance and context that were
                    // used to reach the submitter.
                    sdkInstance.getDeviceInfo().submit(new Job("TEST_IN_APP_EVENT_SYNC_TASK", false, new BackgroundTask(sdkInstance, context, 2)));
                    return;
                } catch (Throwable throwable) {
                    Logger.Companion companion = Logger.Companion;
                    Logger.print(1, throwable, new InAppControllerMessage(controller, 7));
                    return;
                }
            case 1:
                controller.showNudge(context);
                return;
            // Kind 1 and this default branch have no try block, so exceptions from showNudge or
            // showOnSessionChange propagate to whoever calls run.
            default:
                controller.showOnSessionChange(context);
                return;
        }
    }
}

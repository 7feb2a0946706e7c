/*
 * Gives the before and after log lines for cancelling one delayed in-app task, both ending with
 * the campaignId from the DelayedInAppData payload. Selector 0 gives the attempt line; any other
 * value leaves the switch and gives the success line.
 */
package app.inapp3;

import kotlin.jvm.functions.Function0;

public final class CancelScheduledLogSupplier implements Function0 {
    /**
     * getPayload() is called on every invoke, so a null task, or a null payload, throws
     * NullPointerException.
     */
    public final DelayedInAppData cancelTask;
    public final InAppController controller;
    public final int selector;

    public CancelScheduledLogSupplier(InAppController inAppController, DelayedInAppData delayedInAppData, int n2) {
        this.selector = n2;
        this.controller = inAppController;
        this.cancelTask = delayedInAppData;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController cancelScheduledCampaign(): Will try to cancel delayed in-app task for campaignId: " + this.cancelTask.getPayload().campaignId;
            }
            default: 
        }
        InAppController inAppController = this.controller;
        inAppController.getClass();
        return "InApp_9.9.1_InAppController cancelScheduledCampaign(): Successfully cancelled delayed in-app task for campaignId: " + this.cancelTask.getPayload().campaignId;
    }
}

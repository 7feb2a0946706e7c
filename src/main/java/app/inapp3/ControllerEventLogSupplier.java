/*
 * Gives three log lines about a single campaign for the controller: adding it to the scheduled
 * cache (selector 0), failing to schedule it (1), and its being shown (any other value). Each
 * branch reads campaignData.campaignId when invoke() runs.
 */
package app.inapp3;

import kotlin.jvm.functions.Function0;

import model2.Campaign2;

public final class ControllerEventLogSupplier implements Function0 {
    public final Campaign2 campaignData;
    public final InAppController controller;
    public final int selector;

    public ControllerEventLogSupplier(InAppController inAppController, Campaign2 campaign2, int n2) {
        this.selector = n2;
        this.controller = inAppController;
        this.campaignData = campaign2;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                // Case 0 builds its text with a StringBuilder: the prefix, then the id, then " to
                // scheduled in-app cache".
                StringBuilder stringBuilder = new StringBuilder("InApp_9.9.1_InAppController scheduleInApp(): Add campaignId: ");
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return stringBuilder.append(this.campaignData.campaignId).append(" to scheduled in-app cache").toString();
            }
            case 1: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController scheduleInApp(): Unable to schedule an in-app campaign for campaignId: " + this.campaignData.campaignId;
            }
            // The empty default leaves the switch, so every selector except 0 and 1 gets the
            // onInAppShown line.
            default: 
        }
        InAppController inAppController = this.controller;
        inAppController.getClass();
        return "InApp_9.9.1_InAppController onInAppShown() : " + this.campaignData.campaignId;
    }
}

/*
 * Gives the test in-app session start lines, each carrying details of the held CampaignData.
 * Selector 0 gives the terminate-and-restart line and selector 1 the starting line, both appending
 * the whole CampaignData through its string form. Any other value gives the started line, which
 * includes only getCampaignId().
 */
package app.inapp3;

import kotlin.jvm.functions.Function0;

import on.CampaignData;

public final class SessionLogSupplier implements Function0 {
    public final InAppController controller;
    public final CampaignData session;
    public final int selector;

    public SessionLogSupplier(InAppController inAppController, CampaignData campaignData, int n2) {
        this.selector = n2;
        this.controller = inAppController;
        this.session = campaignData;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            default: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController startNewSession() : Test InApp Session Started for : " + this.session.getCampaignId();
            }
            case 0: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController terminateAndStartNewSessionIfRequired(): Terminating Existing Session and Starting New TestInApp Session : " + this.session;
            }
            // Selector 1 has no body and leaves the switch for the return below.
            case 1: 
        }
        InAppController inAppController = this.controller;
        inAppController.getClass();
        return "InApp_9.9.1_InAppController startNewSession(): Starting New TestInApp Session " + this.session;
    }
}

/*
 * Supplies a log message about dismissing a notification after a click for one campaign. Index 0
 * reports the campaign id, and any other index reports whether the campaign's notification is
 * persistent.
 */
package app.push.handler;

import app.model3.CoreComponents;

import widgets.ChipGroupUtils;

import campaigns.Campaign;

public final class ClickHandlerCampaignMessage implements kotlin.jvm.functions.Function0 {
    public final Campaign campaignId;
    public final ClickHandler handler;
    public final int intValue;

    public ClickHandlerCampaignMessage(ClickHandler self, Campaign campaign, int i) {
        this.intValue = i;
        this.handler = self;
        this.campaignId = campaign;
    }

    @Override
    public final Object invoke() {
        switch (this.intValue) {
            case 0:
                this.handler.getClass();
                return "PushBase_9.5.0_ClickHandler dismissNotificationAfterClick() : Campaign-id: " + (String) this.campaignId.campaignId;
            default:
                // The persistence check runs only when the message is built, and it uses the
                // handler's coreComponents.
                ClickHandler clickHandler = this.handler;
                clickHandler.getClass();
                CoreComponents coreComponents = clickHandler.coreComponents;
                return "PushBase_9.5.0_ClickHandler dismissNotificationAfterClick() : is persistent notification? " + ChipGroupUtils.isPersistentNotification(this.campaignId, coreComponents);
        }
    }
}

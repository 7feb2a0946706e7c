/*
 * Returns log lines for building a campaign's notification intent and for storing its campaign id.
 */
package pushbase.logs;

import kotlin.jvm.functions.Function0;
import payload.CampaignPayload;

public final class NotificationIntentLogMessage implements Function0 {
    public final int kind;
    public final CompletionCallback handler;
    public final CampaignPayload campaign;

    @Override
    public final Object invoke() {
        // Kind 0 logs the intent fetch; any other kind logs the campaign id being stored.
        switch (kind) {
            case 0:
                // Appends the whole campaign through its toString, whereas the default branch
                // casts only the id to String.
                return "PushBase_9.5.0_NotificationHandler getNotificationIntent() : Fetching notification intent. " + this.campaign;
            default:
                return "PushBase_9.5.0_NotificationHandler storeCampaignId() : Storing campaign id: " + ((String) this.campaign.campaignId);
        }
    }

    public NotificationIntentLogMessage(CompletionCallback handler, CampaignPayload campaign, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.campaign = campaign;
    }
}

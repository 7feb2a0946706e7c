/*
 * Produces log message prefixes for a local push storage repository: the constructor fixes a case
 * number and invoke maps it to one constant string, so message text is built only when the logger
 * evaluates it. The returned text depends only on the case number.
 */
package pushbase;

import pushstorage.LocalRepository;

public final class LocalRepositoryMessages implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final LocalRepository repository;

    public LocalRepositoryMessages(final LocalRepository repository, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        // Several cases repeat a prefix: 3 and 9 both name storeCampaign, and 2 and 10 both name
        // doesCampaignExists, so distinct case numbers do not mean distinct text.
        switch (this.caseIndex) {
            case 0:
                return "PushBase_9.5.0_LocalRepositoryImpl getPushPermissionRequestCount() : ";
            case 1:
                return "PushBase_9.5.0_LocalRepositoryImpl getLastCampaignWithNotificationId() : ";
            case 2:
                return "PushBase_9.5.0_LocalRepositoryImpl doesCampaignExists() : ";
            case 3:
                return "PushBase_9.5.0_LocalRepositoryImpl storeCampaign() : ";
            case 4:
                return "PushBase_9.5.0_LocalRepositoryImpl doesCampaignExistInInbox() : ";
            case 5:
                return "PushBase_9.5.0_LocalRepositoryImpl getTemplatePayload() : ";
            case 6:
                return "PushBase_9.5.0_LocalRepositoryImpl getTemplatePayloadCursor() : ";
            case 7:
                return "PushBase_9.5.0_LocalRepositoryImpl updatePushPermissionRequestCount() : ";
            case 8:
                return "PushBase_9.5.0_LocalRepositoryImpl clearData() : ";
            case 9:
                return "PushBase_9.5.0_LocalRepositoryImpl storeCampaign() : ";
            case 10:
                return "PushBase_9.5.0_LocalRepositoryImpl doesCampaignExists() : ";
            case 11:
                return "PushBase_9.5.0_LocalRepositoryImpl isLatestNotification() : ";
            case 12:
                return "PushBase_9.5.0_LocalRepositoryImpl storeCampaignId() : ";
            case 13:
                // Case 13 is the only entry with a sentence after the separator, explaining why a
                // click update was skipped; the default gives the bare updateNotificationClick
                // prefix.
                return "PushBase_9.5.0_LocalRepositoryImpl updateNotificationClick() : Cannot update click, received time not present";
            default:
                return "PushBase_9.5.0_LocalRepositoryImpl updateNotificationClick() : ";
        }
    }
}

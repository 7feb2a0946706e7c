/*
 * Turns an integer code into one of thirty constant log strings, each naming a local repository
 * operation, and returns it from invoke, so the string exists only when asked for. The repository
 * field is touched only to force a NullPointerException when it is null; it never shapes the text.
 * Callers must pick the code that matches the operation they log, since several codes share a
 * label.
 */
package inapp.internal;

import inapp.repository.InAppRepositoryImpl;

import kotlin.jvm.functions.Function0;

/** Builds the log message chosen by {@code messageId} for the local repository. */
public final class LocalRepositoryMessageSupplier implements Function0 {
    /**
     * Codes 0 to 28 select specific texts; 29 or any value outside 0 to 28, negatives included,
     * yields the getStats text in the default branch.
     */
    public final int messageId;
    /**
     * Held only for the null check in each branch; no field or method of it is read.
     */
    public final InAppRepositoryImpl repository;

    public LocalRepositoryMessageSupplier(InAppRepositoryImpl localRepository, int i) {
        this.messageId = i;
        this.repository = localRepository;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.messageId) {
            case 0:
                this.repository.getClass();
                // Differs from code 17 only by the missing space before the colon, so the two are
                // distinct strings.
                return "InApp_9.9.1_LocalRepositoryImpl markAllCampaignsInActive(): ";
            case 1:
                this.repository.getClass();
                return "InApp_9.9.1_LocalRepositoryImpl deleteInteractionData() : ";
            case 2:
                this.repository.getClass();
                // Codes 2 and 3 both label clearTestInAppSession; 2 carries the clearing note,
                // while 3 is the bare prefix.
                return "InApp_9.9.1_LocalRepositoryImpl clearTestInAppSession(): Clearing Test InApp Data";
            case 3:
                this.repository.getClass();
                return "InApp_9.9.1_LocalRepositoryImpl clearTestInAppSession(): ";
            case 4:
                this.repository.getClass();
                // Ends with an Empty Cursor note instead of a trailing space.
                return "InApp_9.9.1_LocalRepositoryImpl getDataPoints() : Empty Cursor";
            case 5:
                this.repository.getClass();
                return "InApp_9.9.1_LocalRepositoryImpl getTestInAppDataPoints() : ";
            case 6:
                this.repository.getClass();
                // Ends at the colon with no trailing space, unlike most bare labels here.
                return "InApp_9.9.1_LocalRepositoryImpl deleteExpiredCampaignsFromDb() :";
            case 7:
                this.repository.getClass();
                return "InApp_9.9.1_LocalRepositoryImpl addOrUpdateInApp() : ";
            case 8:
                this.repository.getClass();
                // Codes 8, 9 and 10 return identical text, so the output alone cannot tell them
                // apart.
                return "InApp_9.9.1_LocalRepositoryImpl getBatchedData() : ";
            case 9:
                this.repository.getClass();
                return "InApp_9.9.1_LocalRepositoryImpl getBatchedData() : ";
            case 10:
                this.repository.getClass();
                return "InApp_9.9.1_LocalRepositoryImpl getBatchedData() : ";
            case 11:
                this.repository.getClass();
                return "InApp_9.9.1_LocalRepositoryImpl campaignsEligibleForDeletion() : ";
            case 12:
                this.repository.getClass();
                return "InApp_9.9.1_LocalRepositoryImpl getTriggerCampaigns() : ";
            case 13:
                this.repository.getClass();
                // Codes 13 and 14 return the same getStoredCampaigns label, as do 19 and 22 for
                // selfHandledCampaigns and 16 and 26 for updateStateForCampaign.
                return "InApp_9.9.1_LocalRepositoryImpl getStoredCampaigns() : ";
            case 14:
                this.repository.getClass();
                return "InApp_9.9.1_LocalRepositoryImpl getStoredCampaigns() : ";
            case 15:
                this.repository.getClass();
                return "InApp_9.9.1_LocalRepositoryImpl getSessionTriggeredCampaigns() : ";
            case 16:
                this.repository.getClass();
                return "InApp_9.9.1_LocalRepositoryImpl updateStateForCampaign() : ";
            case 17:
                this.repository.getClass();
                return "InApp_9.9.1_LocalRepositoryImpl markAllCampaignsInActive() : ";
            case 18:
                this.repository.getClass();
                return "InApp_9.9.1_LocalRepositoryImpl getGeneralCampaigns() : ";
            case 19:
                this.repository.getClass();
                return "InApp_9.9.1_LocalRepositoryImpl selfHandledCampaigns() : ";
            case 20:
                this.repository.getClass();
                return "InApp_9.9.1_LocalRepositoryImpl addTestInAppEvent(): ";
            case 21:
                this.repository.getClass();
                return "InApp_9.9.1_LocalRepositoryImpl getCampaignById() : ";
            case 22:
                this.repository.getClass();
                return "InApp_9.9.1_LocalRepositoryImpl selfHandledCampaigns() : ";
            case 23:
                this.repository.getClass();
                // Code 23 announces a stats write; code 24 is the bare writeStats label.
                return "InApp_9.9.1_LocalRepositoryImpl writeStats(): will write in-app stats to storage.";
            case 24:
                this.repository.getClass();
                return "InApp_9.9.1_LocalRepositoryImpl writeStats() : ";
            case 25:
                this.repository.getClass();
                return "InApp_9.9.1_LocalRepositoryImpl deleteExpiredCampaigns() : ";
            case 26:
                this.repository.getClass();
                return "InApp_9.9.1_LocalRepositoryImpl updateStateForCampaign() : ";
            case 27:
                this.repository.getClass();
                return "InApp_9.9.1_LocalRepositoryImpl getPushPermissionRequestCount() : ";
            case 28:
                this.repository.getClass();
                return "InApp_9.9.1_LocalRepositoryImpl deleteStatById() : ";
            // Reached for code 29 and every unlisted value, giving the same text as
            // CampaignMessageSupplier code 0.
            default:
                this.repository.getClass();
                return "InApp_9.9.1_LocalRepositoryImpl getStats() : ";
        }
    }
}

/*
 * Maps an integer code to a fixed log string for campaign queries and test data cleanup, returning
 * it when invoke runs; no arguments are interpolated, so each result is a constant.
 */
package inapp.internal;

import inapp.repository.InAppRepositoryImpl;

import kotlin.jvm.functions.Function0;

/** Builds the log message chosen by {@code messageId} for campaign and test data cleanup. */
public final class CampaignMessageSupplier implements Function0 {
    /**
     * Codes 0 to 6 pick the listed texts; 7 and every other value, including negatives, fall
     * through to the deleteTestInAppEvents failure text.
     */
    public final int messageId;
    public final InAppRepositoryImpl repository;

    public CampaignMessageSupplier(InAppRepositoryImpl localRepository, int i) {
        this.messageId = i;
        this.repository = localRepository;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.messageId) {
            case 0:
                // Dereferences the repository so that a null one fails with NullPointerException
                // before any text is returned; each case repeats this.
                this.repository.getClass();
                return "InApp_9.9.1_LocalRepositoryImpl getStats() : ";
            case 1:
                this.repository.getClass();
                return "InApp_9.9.1_LocalRepositoryImpl getAllCampaigns() : ";
            case 2:
                this.repository.getClass();
                return "InApp_9.9.1_LocalRepositoryImpl getAllCampaignIds() : ";
            case 3:
                this.repository.getClass();
                return "InApp_9.9.1_LocalRepositoryImpl deleteAllCampaigns(): ";
            case 4:
                this.repository.getClass();
                // Codes 4 and 5 share a method label; only 4 adds the Deleting Test InApp Data
                // note.
                return "InApp_9.9.1_LocalRepositoryImpl deleteTestInAppData(): Deleting Test InApp Data";
            case 5:
                this.repository.getClass();
                return "InApp_9.9.1_LocalRepositoryImpl deleteTestInAppData(): ";
            case 6:
                this.repository.getClass();
                return "InApp_9.9.1_LocalRepositoryImpl deleteInteractionData() : Deleting datapoints";
            default:
                this.repository.getClass();
                return "InApp_9.9.1_LocalRepositoryImpl deleteTestInAppEvents() : Deleting TestInApp Data Point Failed";
        }
    }
}

/*
 * Lazily supplies one of seventeen log texts about syncing, batching and ending test in-app
 * sessions, chosen by the index passed at construction. Only case 1 reads helper state, appending
 * its lastShownCampaign. The other cases use helper only as a null check or not at all. No text is
 * produced until invoke runs.
 */
package app.inapp.test;

import kotlin.jvm.functions.Function0;

public final class TestHelperLogMessage implements Function0 {

    /**
     * Values 0 to 15 have their own case; anything else, such as 16 or -1, yields the
     * create-batches default text.
     */
    public final int messageIndex;

    /**
     * Held for the null checks in cases 2 to 15 and for the lastShownCampaign read in case 1.
     */
    public final InAppSyncManager helper;

    public TestHelperLogMessage(InAppSyncManager helper, int messageIndex) {
        this.messageIndex = messageIndex;
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        switch (messageIndex) {
            case 15:
                {
                    // getClass() throws NullPointerException when helper is null, so cases 2 to 15
                    // fail at invoke time on a null helper.
                    this.helper.getClass();
                    return "InApp_9.9.1_TestInAppHelper syncData() : ";
                }
            case 14:
                {
                    this.helper.getClass();
                    return "InApp_9.9.1_TestInAppHelper syncData() : Account or SDK Disabled.";
                }
            case 13:
                {
                    this.helper.getClass();
                    return "InApp_9.9.1_TestInAppHelper syncData() : Batch Syncing Failed, returning";
                }
            case 12:
                {
                    this.helper.getClass();
                    return "InApp_9.9.1_TestInAppHelper syncAndTerminateSession(): ";
                }
            case 11:
                {
                    this.helper.getClass();
                    return "InApp_9.9.1_TestInAppHelper syncAndTerminateSession(): Sync And Terminate TestInApp Session";
                }
            case 10:
                {
                    this.helper.getClass();
                    return "InApp_9.9.1_TestInAppHelper syncData() : Nothing found to send.";
                }
            case 9:
                {
                    this.helper.getClass();
                    return "InApp_9.9.1_TestInAppHelper writeEventsToStorage(): ";
                }
            case 8:
                {
                    this.helper.getClass();
                    return "InApp_9.9.1_TestInAppHelper writeEventsToStorage() : Writing Events to Storage";
                }
            case 7:
                {
                    this.helper.getClass();
                    return "InApp_9.9.1_TestInAppHelper batchAndSyncData(): ";
                }
            case 6:
                {
                    this.helper.getClass();
                    return "InApp_9.9.1_TestInAppHelper writeEventsToStorage() : TestInApp Session Termination in Progress,Returning";
                }
            case 5:
                {
                    this.helper.getClass();
                    return "InApp_9.9.1_TestInAppHelper batchAndSyncData(): Batch and Sync Test InApp Data";
                }
            case 4:
                {
                    this.helper.getClass();
                    return "InApp_9.9.1_TestInAppHelper createAndSaveBatches() : ";
                }
            case 3:
                {
                    this.helper.getClass();
                    return "InApp_9.9.1_TestInAppHelper createAndSaveBatches() : Error deleting data points";
                }
            case 2:
                {
                    this.helper.getClass();
                    return "InApp_9.9.1_TestInAppHelper createAndSaveBatches() : Error writing batch";
                }
            case 1:
                // lastShownCampaign is read when invoke runs, not at construction, so the logged
                // value is the one current at that moment. A null helper throws
                // NullPointerException here.
                return "createAndSaveBatches() : Updated Last Synced Campaign Path: " + this.helper.lastShownCampaign;
            // Default and case 0 never dereference helper, so they still return text when it is
            // null.
            default:
                {
                    return "InApp_9.9.1_TestInAppHelper createAndSaveBatches() : Create batches for TestInApp Data";
                }
            case 0:
                {
                    return "InApp_9.9.1_TestInAppHelper syncData() : Sync TestInApp Data";
                }
        }
    }
}

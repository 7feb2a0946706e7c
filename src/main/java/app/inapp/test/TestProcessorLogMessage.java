/*
 * Lazily supplies one of eight fixed log texts about tracking test in-app events, chosen by the
 * index given at construction. Most of them say why processing returned early or cached an event.
 * The text is produced only when invoke runs.
 */
package app.inapp.test;

import kotlin.jvm.functions.Function0;

public final class TestProcessorLogMessage implements Function0 {

    /**
     * Indexes 0 to 6 select specific texts; any other value selects the bare trackTestInAppEvent
     * label.
     */
    public final int messageIndex;

    public final InAppTriggerManager processor;

    public TestProcessorLogMessage(InAppTriggerManager processor, int messageIndex) {
        this.messageIndex = messageIndex;
        this.processor = processor;
    }

    @Override
    public final Object invoke() {
        // No case falls through; each branch returns its string directly.
        switch (messageIndex) {
            case 6:
                {
                    // Every branch calls getClass() on processor, so a null processor throws
                    // NullPointerException whenever invoke runs, whatever the index.
                    this.processor.getClass();
                    return "InApp_9.9.1_TestInAppEventProcessor processTestInAppEvent(): TestInApp Session is Expired, Returning. ";
                }
            case 5:
                {
                    this.processor.getClass();
                    return "InApp_9.9.1_TestInAppEventProcessor processTestInAppEvent(): TestInAppEvent cannot be tracked for campaign type";
                }
            case 4:
                {
                    this.processor.getClass();
                    return "InApp_9.9.1_TestInAppEventProcessor processTestInAppEvent(): TestInAppCampaign Meta Not found, adding it to cache";
                }
            case 3:
                {
                    this.processor.getClass();
                    return "InApp_9.9.1_TestInAppEventProcessor processTestInAppEvent(): Session Termination in Progress, Adding Event to Cache";
                }
            case 2:
                {
                    this.processor.getClass();
                    return "InApp_9.9.1_TestInAppEventProcessor processTestInAppEvent(): Test InApp Session Not found, returning";
                }
            case 1:
                {
                    this.processor.getClass();
                    return "InApp_9.9.1_TestInAppEventProcessor trackTestInAppEvent() : Track test InApp event if required";
                }
            case 0:
                {
                    this.processor.getClass();
                    return "InApp_9.9.1_TestInAppEventProcessor processPendingTestInAppEvents() : Processing Pending Test InApp Events";
                }
            // Reached for indexes above 6 or below 0.
            default:
                {
                    this.processor.getClass();
                    return "InApp_9.9.1_TestInAppEventProcessor trackTestInAppEvent(): ";
                }
        }
    }
}

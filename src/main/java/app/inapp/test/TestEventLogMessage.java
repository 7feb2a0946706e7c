/*
 * Lazily builds a log line about a test in-app event. invoke picks one of four fixed texts by the
 * index given at construction and appends the event's string form. Nothing is concatenated until
 * invoke runs.
 */
package app.inapp.test;

import kotlin.jvm.functions.Function0;

import on.TestInAppEvent;

public final class TestEventLogMessage implements Function0 {

    /**
     * 0, 1 and 2 pick specific texts; any other value, negatives included, gives the default text.
     */
    public final int messageIndex;

    public final InAppTriggerManager processor;

    public final TestInAppEvent testEvent;

    public TestEventLogMessage(InAppTriggerManager processor, TestInAppEvent testEvent, int messageIndex) {
        this.messageIndex = messageIndex;
        this.processor = processor;
        this.testEvent = testEvent;
    }

    @Override
    public final Object invoke() {
        switch (messageIndex) {
            default:
                {
                    // getClass() throws NullPointerException for a null processor, so a null one
                    // fails only when invoke runs.
                    this.processor.getClass();
                    return "InApp_9.9.1_TestInAppEventProcessor storeDataPoint() : Track Test InApp Event -  " + this.testEvent;
                }
            case 2:
                {
                    this.processor.getClass();
                    return "InApp_9.9.1_TestInAppEventProcessor shouldTrackTestInAppEvent(): Evaluating TestInApp Event : " + this.testEvent;
                }
            case 1:
                {
                    this.processor.getClass();
                    return "InApp_9.9.1_TestInAppEventProcessor processTestInAppEvent(): Test InApp Event Successfully Tracked, " + this.testEvent + " ";
                }
            case 0:
                {
                    this.processor.getClass();
                    return "InApp_9.9.1_TestInAppEventProcessor processTestInAppEvent(): Trying to Track Test InApp Event: " + this.testEvent;
                }
        }
    }
}

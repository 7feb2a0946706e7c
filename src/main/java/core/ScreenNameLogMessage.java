package core;

import app.push.handler.NavLambdaE;

import kotlin.jvm.functions.Function0;

/**
 * Lambda function to generate log messages for screen name tracking operations
 */
public final class ScreenNameLogMessage implements Function0 {
    /**
     * Which message to produce: 0 for tracking, 1 for filtering, any other value for no screens tracked
     */
    public final int variant;

    /**
     * Reference to the NavLambdaE instance
     */
    public final NavLambdaE owner;

    /**
     * Constructs a ScreenNameLogMessage with the specified owner and variant
     * @param owner The parent NavLambdaE instance
     * @param variant Type of screen name operation to log
     */
    public ScreenNameLogMessage(NavLambdaE owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    /**
     * Generates log message based on the specified variant type
     */
    @Override
    public final Object invoke() {
        String logMsg;
        switch (variant) {
            case 0: {
                NavLambdaE clickThread = owner;
                // getClass() forces a null check, so a null owner throws NullPointerException
                // before any text is returned.
                clickThread.getClass();
                logMsg = "Core_ScreenNameTrackingHelper trackScreenNames() : Tracking Screen Names ";
                break;
            }

            case 1: {
                NavLambdaE clickThread = owner;
                clickThread.getClass();
                // Variant 1 and the default both name getWhiteListedScreenNames but report
                // different outcomes.
                logMsg = "Core_ScreenNameTrackingHelper getWhiteListedScreenNames(): Filtering Screen Names";
                break;
            }

            // Every variant other than 0 and 1, including negatives, gives the no-screens message.
            default: {
                NavLambdaE clickThread = owner;
                clickThread.getClass();
                logMsg = "Core_ScreenNameTrackingHelper getWhiteListedScreenNames(): No Screen names will be tracked.";
                break;
            }
        }
        return logMsg;
    }
}

package core;

import app.event.ComponentHolder;

import kotlin.jvm.functions.Function0;

/**
 * Lambda function to generate log messages for PropertiesBuilder putAttrXxx methods
 */
public final class PropertiesBuilderLogMessage implements Function0 {
    /**
     * Which message to produce: 0 for putAttrDate, 1 for putAttrLocation, 2 for putAttrObject,
     * any other value for putAttrDateEpoch
     */
    public final int variant;

    /**
     * Reference to the ComponentHolder instance
     */
    public final ComponentHolder owner;

    /**
     * Constructs a PropertiesBuilderLogMessage with the specified owner and variant
     * @param owner The parent ComponentHolder instance
     * @param variant Which message to produce
     */
    public PropertiesBuilderLogMessage(ComponentHolder owner, int variant) {
        // There is no range check, so any int is accepted.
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
                ComponentHolder eventQueue = owner;
                // getClass() forces a null check, so a null owner throws NullPointerException
                // instead of returning text.
                eventQueue.getClass();
                logMsg = "Core_PropertiesBuilder putAttrDate() ";
                break;
            }

            case 1: {
                ComponentHolder eventQueue = owner;
                eventQueue.getClass();
                logMsg = "Core_PropertiesBuilder putAttrLocation() ";
                break;
            }

            case 2: {
                ComponentHolder eventQueue = owner;
                eventQueue.getClass();
                logMsg = "Core_PropertiesBuilder putAttrObject() ";
                break;
            }

            // Any variant outside 0 to 2, including negatives, lands here and yields the
            // putAttrDateEpoch text.
            default: {
                ComponentHolder eventQueue = owner;
                eventQueue.getClass();
                logMsg = "Core_PropertiesBuilder putAttrDateEpoch() ";
                break;
            }
        }
        return logMsg;
    }
}

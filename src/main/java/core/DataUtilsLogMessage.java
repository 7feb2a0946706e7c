package core;

import kotlin.jvm.functions.Function0;

/**
 * Lambda function to generate log messages for DataUtils class
 */
public final class DataUtilsLogMessage implements Function0 {
    /**
     * Singleton instance of the DataUtilsLogMessage class
     */
    public static final DataUtilsLogMessage INSTANCE = new DataUtilsLogMessage();

    /**
     * Generates log message for isArrayOf() function
     */
    @Override
    public final Object invoke() {
        // Every call returns the same text; the shared instance holds no state.
        return "Core_DataUtils isArrayOf() : ";
    }
}

/*
 * Builds a lookup table with one slot per SdkStatusListener constant, where slot 5 is set to 1 and
 * every other slot stays 0.
 */
package trigger;

import status.SdkStatusListener;

public abstract class SdkStatusSwitchMap {
    public static final int[] $SwitchMap$status$SdkStatusListener;

    static {
        int[] values = new int[SdkStatusListener.values().length];
        try {
            // reading the constant fails with NoSuchFieldError when it is missing
            SdkStatusListener initialised = SdkStatusListener.SDK_INITIALISED;
            values[5] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        // The table is published even when the constant was missing, in which case slot 5 stays 0.
        $SwitchMap$status$SdkStatusListener = values;
    }
}

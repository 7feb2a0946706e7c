/*
 * Builds an int table once, at class load, with one slot per Environment constant.
 */
package app.metrics;

import environment.Environment;

/**
 * Switch table for {@link Environment}
 */
public abstract class MetricMappings {

    public static final int[] $SwitchMap$environment$Environment;

    static {
        int[] is = new int[Environment.values().length];
        try {
            Environment live = Environment.LIVE;
            // Index 2 maps to 1 and the other slots stay 0. If LIVE is missing, the table stays
            // all zeros instead of failing class load.
            is[2] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$environment$Environment = is;
    }
}

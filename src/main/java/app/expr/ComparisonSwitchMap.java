/*
 * Builds, once at class load, a lookup table with one slot per Comparison constant that maps
 * ordinals 2, 1 and 0 to case numbers 1, 2 and 3; every other slot keeps 0.
 */
package app.expr;

import protovalues.Comparison;

public abstract class ComparisonSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Comparison.values().length];
        try {
            Comparison comparison = Comparison.LESS_THAN;
            mapping[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Comparison comparison = Comparison.LESS_THAN;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Comparison comparison = Comparison.LESS_THAN;
            mapping[0] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}

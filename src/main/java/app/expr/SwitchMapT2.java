/*
 * Lookup table sized by IntEnumSupport.values(15).length mapping ordinals 0, 9, 4, 5, 2 and 3 to
 * case numbers 1 through 6 in that order; ordinals 1, 6, 7, 8 and any above 9 stay 0.
 */
package app.expr;

import enums.IntEnumSupport;

public abstract class SwitchMapT2 {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[IntEnumSupport.values(15).length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[9] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[3] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}

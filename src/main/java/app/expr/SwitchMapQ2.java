/*
 * Lookup table sized by IntEnumSupport.values(15).length mapping ordinals 5, 6 and 9 to case
 * numbers 1, 2 and 3; unlisted ordinals stay 0 and so match no case.
 */
package app.expr;

import enums.IntEnumSupport;

public abstract class SwitchMapQ2 {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[IntEnumSupport.values(15).length];
        try {
            mapping[5] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[6] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[9] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}

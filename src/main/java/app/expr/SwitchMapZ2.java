/*
 * Lookup table sized by IntEnumSupport.values(15).length mapping ordinals 0 and 1 to case numbers
 * 1 and 2; the rest stay 0.
 */
package app.expr;

import enums.IntEnumSupport;

public abstract class SwitchMapZ2 {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[IntEnumSupport.values(15).length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}

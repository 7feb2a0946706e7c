/*
 * Lookup table sized by IntEnumSupport.values(15).length in which only ordinal 5 maps to case
 * number 1; all other slots stay 0.
 */
package app.expr;

import enums.IntEnumSupport;

public abstract class SwitchMapP2 {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[IntEnumSupport.values(15).length];
        try {
            mapping[5] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}

/*
 * Lookup table sized by IntEnumSupport.values(15).length whose single entry sends ordinal 0 to
 * case number 1; other slots stay 0.
 */
package app.expr;

import enums.IntEnumSupport;

public abstract class SwitchMapY2 {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[IntEnumSupport.values(15).length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}

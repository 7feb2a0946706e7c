/*
 * Maps each CarConditionEnum ordinal to a case number (NEW 1, USED 2, ALL 3); slots for any other
 * constant stay 0.
 */
package app.search;

import core.model.enums.CarConditionEnum;

// Switch table mapping CarConditionEnum constants to case indices
public abstract class CarConditionMapping {
    public static final int[] $SwitchMap$core$model$enums$CarConditionEnum;

    static {
        int[] mapping = new int[CarConditionEnum.values().length];
        // Each store has its own try, so a constant missing at run time leaves only its own slot
        // at 0.
        try {
            mapping[CarConditionEnum.NEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CarConditionEnum.USED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CarConditionEnum.ALL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$core$model$enums$CarConditionEnum = mapping;
    }
}

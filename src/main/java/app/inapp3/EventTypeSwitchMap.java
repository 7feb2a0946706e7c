/*
 * Holds a lookup table from EventType ordinals to small switch labels, filled once when the class
 * loads. Only one slot is set, and every other slot stays 0.
 */
package app.inapp3;

import model.EventType;

public abstract class EventTypeSwitchMap {

    public static final int[] $SwitchMap$model$EventType;

    static {
        // Sizes the table to the number of EventType constants, so each slot starts at 0 and none
        // is out of range.
        int[] is = new int[EventType.values().length];
        try {
            EventType appOpen = EventType.APP_OPEN;
            is[2] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$EventType = is;
    }
}

/*
 * Builds a table once, at class load, sized to the ChipType constant count, with fixed slots
 * holding the case numbers 1 to 8.
 */
package app.carsearch;

import actions.ChipType;

// Lookup table used by switches over the filter sheet type, ChipType.
public abstract class LocationTypeSwitchMap {

    public static final int[] $SwitchMap$sheets$FilterSheetType;

    static {
        // Slots not written, index 4 among them, keep Java's default 0.
        int[] ordinals = new int[ChipType.values().length];
        // Each write sits in its own try, so a NoSuchFieldError from reading a constant skips only
        // that write; other throwables, such as an index past the array's end, are not caught.
        try {
            ChipType type = ChipType.LOCATION;
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ChipType type = ChipType.LOCATION;
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ChipType type = ChipType.LOCATION;
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ChipType type = ChipType.LOCATION;
            ordinals[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ChipType type = ChipType.LOCATION;
            ordinals[5] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ChipType type = ChipType.LOCATION;
            ordinals[6] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ChipType type = ChipType.LOCATION;
            ordinals[7] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ChipType type = ChipType.LOCATION;
            ordinals[8] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$sheets$FilterSheetType = ordinals;
    }

}

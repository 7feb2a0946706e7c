package app.carsearch;

import actions.ChipType;

public abstract class LocationSwitchMap {
    /**
     * Maps ChipType (filter section) ordinals to switch case numbers; 0 means no case.
     */
    public static final int[] $SwitchMap$actions$FilterSection;

    static {
        int[] mapping = new int[ChipType.values().length];
        try {
            ChipType location = ChipType.LOCATION;
            // index 2 is the ordinal of LOCATION
            mapping[2] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$actions$FilterSection = mapping;
    }
}

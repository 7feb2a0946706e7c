package app.carsearch;

import actions.FilterSection;

public abstract class LocationSwitchMap {
    /**
     * Maps FilterSection ordinals to switch case numbers; 0 means no case.
     */
    public static final int[] $SwitchMap$actions$FilterSection;

    static {
        int[] mapping = new int[FilterSection.values().length];
        try {
            FilterSection location = FilterSection.LOCATION;
            // index 2 is the ordinal of LOCATION
            mapping[2] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$actions$FilterSection = mapping;
    }
}

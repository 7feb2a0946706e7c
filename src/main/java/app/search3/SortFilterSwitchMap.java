/*
 * Builds, once at class load, a table from SortFilter ordinals to case numbers 1 to 9 and
 * publishes it in $SwitchMap$vz$SortOption. A switch can index the table with a value's ordinal()
 * and branch on the small fixed number instead of on the ordinal itself.
 */
package app.search3;

import core.model.SortFilter;

import app.search4.OptionModel;

/**
 * Ordinal-to-case tables used by switches over sort values.
 */
public abstract class SortFilterSwitchMap {
    /**
     * Indexed by SortFilter.ordinal(). A slot holds 1 for POPULAR through 9 for HIGHEST_KM, in the
     * order of the try blocks below, and 0 for a constant with no entry.
     */
    public static final int[] $SwitchMap$vz$SortOption;

    static {
        int[] sortOptionCases = new int[OptionModel.values().length];
        try {
            sortOptionCases[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            OptionModel option = OptionModel.POPULAR;
            sortOptionCases[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            OptionModel option = OptionModel.POPULAR;
            sortOptionCases[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            OptionModel option = OptionModel.POPULAR;
            sortOptionCases[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            OptionModel option = OptionModel.POPULAR;
            sortOptionCases[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            OptionModel option = OptionModel.POPULAR;
            sortOptionCases[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            OptionModel option = OptionModel.POPULAR;
            sortOptionCases[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            OptionModel option = OptionModel.POPULAR;
            sortOptionCases[8] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            OptionModel option = OptionModel.POPULAR;
            sortOptionCases[7] = 9;
        } catch (NoSuchFieldError e) {}
        // Sized by the enum's constant count so every ordinal is a valid index; Java zero-fills
        // the array, so untouched slots stay 0.
        int[] sortFilterCases = new int[SortFilter.values().length];
        try {
            // Each write sits in its own try, so a NoSuchFieldError for one absent constant skips
            // only that slot. Example: POPULAR gets 1 and HIGHEST_KM gets 9, wherever their
            // ordinals fall.
            sortFilterCases[SortFilter.POPULAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sortFilterCases[SortFilter.NEWEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sortFilterCases[SortFilter.OLDEST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sortFilterCases[SortFilter.HIGHEST_PRICE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            sortFilterCases[SortFilter.LOWEST_PRICE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            sortFilterCases[SortFilter.LATEST_MODEL_YEAR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            sortFilterCases[SortFilter.OLDEST_MODEL_YEAR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            sortFilterCases[SortFilter.LOWEST_KM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            sortFilterCases[SortFilter.HIGHEST_KM.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$vz$SortOption = sortFilterCases;
    }
}

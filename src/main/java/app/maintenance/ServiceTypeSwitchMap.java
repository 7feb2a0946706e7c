/*
 * Builds a table sized to the number of ServiceType constants, in which slots 0 through 8 hold 1
 * through 9. Any further slots stay 0.
 */
package app.maintenance;

import data.maintenance.ServiceType;
import kotlin.enums.EnumEntries;

public abstract class ServiceTypeSwitchMap {
    public static final int[] $SwitchMap$data$maintenance$ServiceType;

    static {
        // The length is the number of ServiceType constants at class initialisation; only the
        // first nine slots are written.
        int[] mapping = new int[ServiceType.values().length];
        try {
            // Each getEntries call runs inside its own try block. A NoSuchFieldError there skips
            // only that slot's write, and the next slot is still filled.
            EnumEntries entries = ServiceType.getEntries();
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EnumEntries entries = ServiceType.getEntries();
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            EnumEntries entries = ServiceType.getEntries();
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            EnumEntries entries = ServiceType.getEntries();
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            EnumEntries entries = ServiceType.getEntries();
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            EnumEntries entries = ServiceType.getEntries();
            mapping[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            EnumEntries entries = ServiceType.getEntries();
            mapping[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            EnumEntries entries = ServiceType.getEntries();
            mapping[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            EnumEntries entries = ServiceType.getEntries();
            mapping[8] = 9;
        } catch (NoSuchFieldError e) {}
        // The table is published only after all nine writes have either run or been skipped.
        $SwitchMap$data$maintenance$ServiceType = mapping;
    }
}

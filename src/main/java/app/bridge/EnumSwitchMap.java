/*
 * Builds once, at class load, an int table sized to IntEnumSupport.values(9) that a switch can
 * index by ordinal.
 */
package app.bridge;

import enums.IntEnumSupport;

// Switch table mapping enum ordinals to case labels.
public abstract class EnumSwitchMap {
    public static final int[] ordinalMap;

    static {
        // Slots not written below stay 0, which no case label uses.
        int[] ordinals = new int[IntEnumSupport.values(9).length];
        ordinalMap = ordinals;
        try {
            ordinals[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinals[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        // Ordinal 6 gets label 3, so labels 4 to 7 go to ordinals 2 to 5, and labels 8 and 9 go to
        // ordinals 7 and 8.
        try {
            ordinals[6] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            ordinals[2] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            ordinals[3] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            ordinals[4] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            ordinals[5] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            ordinals[7] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            ordinals[8] = 9;
        } catch (NoSuchFieldError unused9) {
        }
    }
}

/*
 * Builds, once at class load, an int table sized to the number of AttributeType constants, with
 * slot 1 set to 1 and every other slot 0.
 */
package app.user;

import app.model3.AttributeType;

public abstract class SwitchMapHolder {
    public static final int[] attributeTypeMapping;

    static {
        int[] iArr = new int[AttributeType.values().length];
        try {
            AttributeType attributeType = AttributeType.GENERAL;
            iArr[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        attributeTypeMapping = iArr;
    }
}

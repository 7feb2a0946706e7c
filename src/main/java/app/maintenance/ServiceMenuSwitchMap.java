/*
 * Holds a lookup table sized to the number of ServiceMenuAction constants. Slot 0 is set to 1 and
 * slot 1 is set to 2; any later slots stay 0.
 */
package app.maintenance;

public abstract class ServiceMenuSwitchMap {
    public static final int[] $SwitchMap$app$maintenance$ServiceMenuAction;

    static {
        int[] mapping = new int[ServiceMenuAction.values().length];
        try {
            ServiceMenuAction action = ServiceMenuAction.MORE_OPTIONS;
            // Each write sits in its own try block, so a NoSuchFieldError while reading
            // MORE_OPTIONS skips only that one slot.
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ServiceMenuAction action = ServiceMenuAction.MORE_OPTIONS;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$maintenance$ServiceMenuAction = mapping;
    }
}

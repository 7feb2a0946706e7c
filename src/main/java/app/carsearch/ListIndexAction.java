/*
 * Turns a numeric argument into a list index and reads the ArrayList at that position, returning
 * null in every kind.
 */
package app.carsearch;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

// Looks up the given index in the list; the element itself is not used.
public final class ListIndexAction implements Function1 {

    /**
     * Selects a case; cases 0 to 3 and the default run the same steps.
     */
    public final int kind;

    public final ArrayList items;

    public ListIndexAction(ArrayList list, int i) {
        kind = i;
        items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // intValue truncates, so 2.9 becomes index 2; a non-Number argument throws
                // ClassCastException, and an index below 0 or at least items.size() throws
                // IndexOutOfBoundsException.
                int intValue = ((Number) obj).intValue();
                this.items.get(intValue);
                return null;
            case 1:
                int intValue2 = ((Number) obj).intValue();
                this.items.get(intValue2);
                return null;
            case 2:
                int intValue3 = ((Number) obj).intValue();
                this.items.get(intValue3);
                return null;
            case 3:
                int intValue4 = ((Number) obj).intValue();
                this.items.get(intValue4);
                return null;

            default:
                int intValue5 = ((Number) obj).intValue();
                this.items.get(intValue5);
                return null;
        }
    }
}

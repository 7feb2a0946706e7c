/*
 * Two no-argument actions over one snapshot list, chosen by kind. Kind 0 removes matching
 * elements, and any other kind returns the set of the elements' ids.
 */
package app.carsearch;

import app.dispatch.SelectorFunction;
import java.util.ArrayList;
import location.Location2;

public final class ItemIdMapper implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final androidx.compose.runtime.snapshots.SnapshotStateList items;

    public ItemIdMapper(androidx.compose.runtime.snapshots.SnapshotStateList items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SelectorFunction selector = new SelectorFunction( 9);
                // Removal changes the SnapshotStateList in place, so anything observing it sees
                // the shrunk list.
                kotlin.collections.CollectionsKt.removeAll(items, selector);
                return kotlin.Unit.INSTANCE;
            default:
                Iterable iterable = (Iterable) items;
                // The capacity hint is the list's size, or 10 when the iterable is not a
                // Collection. toSet then drops duplicate ids, and an element that is not a
                // Location2 fails the cast.
                ArrayList destination = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Object item : iterable) {
                    Location2 it = (Location2) item;
                    destination.add(Integer.valueOf(it.getId()));
                }
                return kotlin.collections.CollectionsKt.toSet(destination);
        }
    }
}

/*
 * Wraps a list as a one-argument function that looks up an item by position. The argument must be
 * a Number, and its intValue is the index. Only variant 16, which the LazyItemScope constructor
 * fixes, returns the item. Every other variant performs the same lookup and returns null.
 */
package app.home;

import java.util.List;

import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.lazy.LazyItemScope;

/**
 * Instances cannot change after construction: both fields are final, and the list reference is
 * stored as given by the constructor.
 */
public final class IndexedListAccessor implements Function1 {
    /**
     * Selects the branch in invoke. Values 0 to 28 have explicit cases, and anything else,
     * including negative numbers, falls to default.
     */
    public final int variant;
    /**
     * Read with List.get, so a position must lie between 0 and size minus one.
     */
    public final List items;

    public IndexedListAccessor(int variant, List items) {
        this.variant = variant;
        this.items = items;
    }

    @Override
    public final Object invoke(Object object) {
        // Each branch casts the argument to Number, so a non-Number argument throws
        // ClassCastException and a null throws NullPointerException before any lookup. intValue
        // truncates, so a Double 2.9 reads index 2, and a Long 2 also reads index 2.
        switch (variant) {
            case 0: {
                int position = ((Number) object).intValue();
                // The looked-up value is dropped, but the call still runs. An out-of-range
                // position therefore throws IndexOutOfBoundsException here, just as in variant 16:
                // for a list of size 3, position 3 throws.
                items.get(position);
                return null;
            }
            case 1: {
                int position = ((Number) object).intValue();
                items.get(position);
                return null;
            }
            case 2: {
                int position = ((Number) object).intValue();
                items.get(position);
                return null;
            }
            case 3: {
                int position = ((Number) object).intValue();
                items.get(position);
                return null;
            }
            case 4: {
                int position = ((Number) object).intValue();
                items.get(position);
                return null;
            }
            case 5: {
                int position = ((Number) object).intValue();
                items.get(position);
                return null;
            }
            case 6: {
                int position = ((Number) object).intValue();
                items.get(position);
                return null;
            }
            case 7: {
                int position = ((Number) object).intValue();
                items.get(position);
                return null;
            }
            case 8: {
                int position = ((Number) object).intValue();
                items.get(position);
                return null;
            }
            case 9: {
                int position = ((Number) object).intValue();
                items.get(position);
                return null;
            }
            case 10: {
                int position = ((Number) object).intValue();
                items.get(position);
                return null;
            }
            case 11: {
                int position = ((Number) object).intValue();
                items.get(position);
                return null;
            }
            case 12: {
                int position = ((Number) object).intValue();
                items.get(position);
                return null;
            }
            case 13: {
                int position = ((Number) object).intValue();
                items.get(position);
                return null;
            }
            case 14: {
                int position = ((Number) object).intValue();
                items.get(position);
                return null;
            }
            case 15: {
                int position = ((Number) object).intValue();
                items.get(position);
                return null;
            }
            case 16: {
                int position = ((Number) object).intValue();
                // This is the only branch whose result reaches the caller. For items "a", "b", "c"
                // and argument 1 it returns "b".
                return items.get(position);
            }
            case 17: {
                int position = ((Number) object).intValue();
                items.get(position);
                return null;
            }
            case 18: {
                int position = ((Number) object).intValue();
                items.get(position);
                return null;
            }
            case 19: {
                int position = ((Number) object).intValue();
                items.get(position);
                return null;
            }
            case 20: {
                int position = ((Number) object).intValue();
                items.get(position);
                return null;
            }
            case 21: {
                int position = ((Number) object).intValue();
                items.get(position);
                return null;
            }
            case 22: {
                int position = ((Number) object).intValue();
                items.get(position);
                return null;
            }
            case 23: {
                int position = ((Number) object).intValue();
                items.get(position);
                return null;
            }
            case 24: {
                int position = ((Number) object).intValue();
                items.get(position);
                return null;
            }
            case 25: {
                int position = ((Number) object).intValue();
                items.get(position);
                return null;
            }
            case 26: {
                int position = ((Number) object).intValue();
                items.get(position);
                return null;
            }
            case 27: {
                int position = ((Number) object).intValue();
                items.get(position);
                return null;
            }
            case 28: {
                int position = ((Number) object).intValue();
                items.get(position);
                return null;
            }
            default: {
                // Unlisted variants behave like the null-returning cases above.
                int position = ((Number) object).intValue();
                items.get(position);
                return null;
            }
        }
    }

    // Variant 16 returns the item at the given position instead of null.
    public IndexedListAccessor(LazyItemScope scope, List items) {
        // The scope parameter is neither stored nor read. Only items is kept, and the variant is
        // fixed to 16, so invoke hands back the item.
        this.variant = 16;
        this.items = items;
    }
}

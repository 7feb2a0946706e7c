/*
 * A deferred edit of a snapshot map's price entry: invoking it either removes that key or writes
 * the stored price into it.
 */
package actions;

import androidx.compose.runtime.snapshots.SnapshotStateMap;
import kotlin.Pair;
import kotlin.Unit;

public final class SetPriceAction implements kotlin.jvm.functions.Function0 {
    public final boolean clearPrice;
    public final SnapshotStateMap values;
    public final int price;

    public SetPriceAction(boolean clearPrice, SnapshotStateMap values, int price) {
        this.clearPrice = clearPrice;
        this.values = values;
        this.price = price;
    }

    @Override
    public final Object invoke() {
        boolean clearPrice = this.clearPrice;
        SnapshotStateMap values = this.values;
        if (clearPrice) {
            values.remove("price");
        } else {
            // The value is a pair whose second element is the decimal text of price; for example,
            // 250 becomes "250".
            values.put("price", new Pair("", String.valueOf(this.price)));
        }
        return Unit.INSTANCE;
    }
}

/*
 * Updates one filter entry in a shared SnapshotStateMap, then reports it through callback. Mode 0
 * uses the "price" key. If enabled is true the entry is removed; otherwise it becomes a Pair of an
 * empty string and the decimal text of value.
 */
package app.carsearch;

import androidx.compose.runtime.snapshots.SnapshotStateMap;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class QueryParamUpdater implements Function0 {
    public final int mode;
    public final boolean enabled;
    public final SnapshotStateMap params;
    public final int value;
    public final Function2 callback;
    public QueryParamUpdater(boolean enabled, SnapshotStateMap params, int value, Function2 callback, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.params = params;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        if (i == 0) {
            if (this.enabled) {
                this.params.remove("price");
            } else {
                this.params.put("price", new Pair("", String.valueOf(this.value)));
            }
            this.callback.invoke("price", String.valueOf(this.value));
            return Unit.INSTANCE;
        }
        // Any non-zero mode, negatives included, lands here. The map key is "power" but callback
        // gets "cc_ranges": with enabled false and value 1600, the map gets Pair("", "1600") and
        // callback gets ("cc_ranges", "1600").
        if (this.enabled) {
            this.params.remove("power");
        } else {
            this.params.put("power", new Pair("", String.valueOf(this.value)));
        }
        String cc = String.valueOf(this.value);
        this.callback.invoke("cc_ranges", cc);
        return Unit.INSTANCE;
    }
}

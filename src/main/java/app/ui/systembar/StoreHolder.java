/*
 * A mutable holder that pairs a g1_2 store with an arbitrary value.
 */
package app.ui.systembar;

import androidx.lifecycle.g1_2;

public final class StoreHolder {
    public g1_2 store;
    public Object value;
}

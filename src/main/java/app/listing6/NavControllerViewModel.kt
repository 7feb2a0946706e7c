/*
 * Holds g1_2 stores by string key in insertion order. d() calls a() on every stored store and then
 * empties the map, and toString lists the object's identity hash and the keys.
 */
package app.listing6

import androidx.lifecycle.b1
import androidx.lifecycle.g1_2

/**
 * Keeps [g1_2]s by key and clears them all when this view model is cleared.
 */
public class NavControllerViewModel : b1() {
    @JvmField
    public val viewModelStores: LinkedHashMap<String, g1_2> = LinkedHashMap<String, g1_2>()


    public override fun d() {
        val entries = viewModelStores.values

        entries.iterator().forEach { viewModelStore ->
            viewModelStore.a()
        }
        viewModelStores.clear()
    }

    public override fun toString(): String {
        val sb = java.lang.StringBuilder()
        sb.append("NavControllerViewModel{")
        // toUInt keeps a negative identity hash from printing with a minus sign in hex.
        sb.append(System.identityHashCode(this).toUInt().toString(16))
        sb.append("}")
        sb.append(" ViewModelStores (")
        val iterator = viewModelStores.keys.iterator()
        while (iterator.hasNext()) {
            sb.append(iterator.next())
            if (iterator.hasNext()) {
                sb.append(", ")
            }
        }
        sb.append(')')
        return sb.toString()
    }
}

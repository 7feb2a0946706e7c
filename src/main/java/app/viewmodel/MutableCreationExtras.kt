/*
 * Copies the initial extras' entries into its own map at construction, so later puts do not change
 * the source map.
 */
package app.viewmodel

import app.viewmodel.a_2
import app.viewmodel.b_2

class MutableCreationExtras(initialExtras: CreationExtras = a_2.b) :
    CreationExtras() {
    init {
        entries.putAll(initialExtras.entries)
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun <T> get(key: b_2<T>): T? = entries[key] as T?
}

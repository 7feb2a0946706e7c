/*
 * Holds keyed extras in a map, and its equality, hash code and text form depend only on that map,
 * with subclasses unable to override them.
 */
package app.viewmodel

import app.viewmodel.b_2

abstract class CreationExtras {
    /**
     * Insertion order is kept, so toString lists entries in the order they were added.
     */
    val entries = LinkedHashMap<b_2<*>, Any?>()
    final override fun equals(other: Any?): Boolean {
        if (other !is CreationExtras) return false
        return entries == other.entries
    }

    final override fun hashCode(): Int = entries.hashCode()

    final override fun toString(): String = "CreationExtras(extras=$entries)"

    abstract operator fun <T> get(key: b_2<T>): T?
}

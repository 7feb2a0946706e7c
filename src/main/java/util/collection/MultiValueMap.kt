package util.collection

import androidx.collection.MutableObjectList
import androidx.collection.MutableScatterMap
import androidx.collection.ObjectList
import androidx.collection.emptyObjectList

/**
 * A multi-value map backed by a [MutableScatterMap], where each stored value
 * is either a single object or an [ObjectList] of objects.
 */
@JvmInline
value class MultiValueMap(val map: MutableScatterMap<Any?, Any>) {

    /** Removes and returns the last value stored under the null key. */
    fun removeLast(): Any? {
        val list = map[null] ?: return null
        // Several values under one key are kept as a list; a single value is stored bare.
        if (list is MutableObjectList<*>) {
            @Suppress("UNCHECKED_CAST")
            val objectList = list as MutableObjectList<Any>
            // A stored empty list throws, while a missing key returns null.
            if (objectList.isEmpty()) throw NoSuchElementException("List is empty.")
            val last = objectList.removeAt(objectList.lastIndex)
            if (objectList.isEmpty()) {
                map.remove(null)
            }
            // Shrinking to one element unwraps it, e.g. [a, b] minus b leaves a stored bare.
            if (objectList.size == 1) {
                map[null] = objectList.first()
            }
            return last
        }
        map.remove(null)
        return list
    }

    /** Returns all stored values, with list entries flattened into one list. */
    fun flattenValues(): ObjectList<Any> {
        // An empty map returns an empty list without allocating one.
        if (map.isEmpty()) return emptyObjectList()

        var result = MutableObjectList<Any>()
        // Order across keys follows the scatter map's iteration, which is unspecified.
        map.forEachValue { value ->
            when (value) {
                is ObjectList<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    result.addAll(value as ObjectList<Any>)
                }

                else -> result.add(value)
            }
        }
        return result
    }
}

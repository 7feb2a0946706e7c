/*
 * Shared empty arrays, throwing helpers typed as Nothing, and binary searches over the first size
 * elements of a sorted primitive array. A search returns the matching index, or -(insertion point
 * + 1) when absent.
 */
package collections.sorted

import java.util.NoSuchElementException

val emptyIntArray: IntArray = intArrayOf()

val emptyLongArray: LongArray = longArrayOf()

val emptyObjectArray = arrayOfNulls<Any?>(0)

inline fun throwIndexOutOfBounds(message: String): Nothing { throw IndexOutOfBoundsException(message) }

inline fun throwNoSuchElement(message: String): Nothing { throw NoSuchElementException(message) }

inline fun throwIllegalArgument(message: String): Nothing { throw IllegalArgumentException(message) }

/**
 * Expects array[0 until size] in ascending order; with duplicates any matching index may be
 * returned. Example: [1,3,5], element 4 ends with low 2 and returns -3; size 0 returns -1.
 */
fun binarySearch(array: IntArray, size: Int, element: Int): Int {
    var low = 0
    var high = size - 1
    while (low <= high) {
        // Unsigned shift halves the sum correctly even when low + high overflows Int.
        val mid = (low + high).ushr(1) // safe from overflows
        val midVal = array[mid]
        when {
            midVal < element -> low = mid + 1
            midVal > element -> high = mid - 1
            else -> return mid // key found
        }
    }
    return -(low + 1)  // no key
}

/**
 * Same algorithm as the IntArray version, comparing Long values.
 */
fun binarySearch(array: LongArray, size: Int, element: Long): Int {
    var low = 0
    var high = size - 1
    while (low <= high) {
        val mid = (low + high).ushr(1)
        val midVal = array[mid]
        when {
            midVal < element -> low = mid + 1
            midVal > element -> high = mid - 1
            else -> return mid
        }
    }
    return -(low + 1)
}

package app.uuid

import hex.Buffers
import strings.asString
import java.io.Serializable

/**
 * Universally Unique Identifier, held as two longs.
 *
 * UUIDs compare numerically as unsigned 128-bit values, so this type
 * implements [java.lang.Comparable].
 */
/**
 * Construct using two longs representing the most and least
 * significant long.
 */
class Uuid(val mostSignificantBits: Long, val leastSignificantBits: Long) : Comparable<Uuid>, Serializable {


    /**
     * Compare two UUID values numerically, treating each long as unsigned
     * and the most significant long first. The ordering is consistent
     * with [equals].
     * @return -1, 0, or +1
     */
    override fun compareTo(other: Uuid): Int {
        return if (mostSignificantBits != other.mostSignificantBits) {
            // Flipping the sign bit maps unsigned order onto signed order, so 0xFFFF... sorts
            // above 0x0000... rather than below it.
            java.lang.Long.compare(
                    mostSignificantBits xor java.lang.Long.MIN_VALUE,
                    other.mostSignificantBits xor java.lang.Long.MIN_VALUE)
        } else java.lang.Long.compare(
                leastSignificantBits xor java.lang.Long.MIN_VALUE,
                other.leastSignificantBits xor java.lang.Long.MIN_VALUE)

    }

    /**
     * Returns true if the supplied object has the same value.
     * @param other
     * @return true if `this` equals `other`
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Uuid) {
            return false
        }

        //compare the numeric values
        return mostSignificantBits == other.mostSignificantBits && leastSignificantBits == other.leastSignificantBits
    }

    /** use the most and least bits for a hash-code  */
    override fun hashCode(): Int {
        // Equal UUIDs have equal bit pairs, so the xor stays consistent with equals; swapping the
        // two longs gives the same hash.
        return java.lang.Long.hashCode(mostSignificantBits xor leastSignificantBits)
    }

    override fun toString(): String {
        // 32 hex digits plus 4 dashes in the 8-4-4-4-12 layout; every byte is filled below.
        val data = ByteArray(36)

        // Bytes 0 to 3 of the most significant long give the first 8 hex digits at offsets 0 to 7.
        Buffers.writeHex(mostSignificantBits, data, 0, 0, 4)

        data[8] = '-'.code.toByte()
        // Bytes 4 and 5 go to offsets 9 to 12, after the dash at 8.
        Buffers.writeHex(mostSignificantBits, data, 4 + 5, 4, 6)

        data[13] = '-'.code.toByte()
        // Bytes 6 and 7 go to offsets 14 to 17.
        Buffers.writeHex(mostSignificantBits, data, 8 + 6, 6, 8)

        data[18] = '-'.code.toByte()
        // Bytes 0 and 1 of the least significant long go to offsets 19 to 22.
        Buffers.writeHex(leastSignificantBits, data, 10 + 9, 0, 2)

        data[23] = '-'.code.toByte()
        // Bytes 2 to 7 give the last 12 digits at offsets 24 to 35.
        Buffers.writeHex(leastSignificantBits, data, 12 + 12, 2, 8)

        return data.asString()
    }

    companion object {

        /**
         * A Nil UUID (all zeros)
         */
        @JvmField
        val NIL = Uuid(0L, 0L)
    }


}

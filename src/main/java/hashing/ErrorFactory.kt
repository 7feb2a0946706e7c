package hashing

/**
 * The steps of a data class's hashCode that its Java callers share: the hash so far plus the
 * next field's hash, times the multiplier (31 at every call).
 */
object ErrorFactory {
    @JvmStatic
    fun accumulateHash(value: Int, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    @JvmStatic
    fun combineHash(hash: Int, value: Long, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}

package app.timestamp

/**
 * Getter function returning a Timestamp's nanoseconds, used as the second comparison key.
 */
object NanosecondsProperty : (Timestamp) -> Int {
    override fun invoke(p: Timestamp): Int {
        return p.nanoseconds
    }
}

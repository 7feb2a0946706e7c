package app.timestamp

/**
 * Getter function returning a Timestamp's seconds, used as the first comparison key.
 */
object SecondsProperty : (Timestamp) -> Long {
    override fun invoke(p: Timestamp): Long {
        return p.seconds
    }
}

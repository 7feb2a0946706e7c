package app.network

/**
 * Whether the network can be reached, as the reachability listeners are told.
 */
enum class NetworkStatus {
    REACHABLE,
    UNREACHABLE;

    /** The kind of this status, as checked against [connectedTypes]. */
    fun type(): NetworkStatus = this

    companion object {
        /** The statuses under which the app counts as online. */
        val connectedTypes: Set<NetworkStatus> = setOf(REACHABLE)
    }
}

package app.core

/** What MainViewModel asks MainActivity to do with Firebase messaging. */
sealed interface MessagingEvent {
    /** The signed-in user changed: the push token is synced again for [userId]. */
    data class ResetMessagingToken(val userId: String) : MessagingEvent

    /** Subscribe to (or, with [subscribe] false, leave) the push [topics]. */
    data class TopicSubscription(val subscribe: Boolean, val topics: List<String>) : MessagingEvent
}

package session

/** What a track action records: an event, or an attribute of the user. */
enum class TrackType {
    EVENT,
    USER_ATTRIBUTE,
}

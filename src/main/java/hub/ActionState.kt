package hub

/** What a StateChangeEvent reports as tracked. */
enum class ActionState {
    EVENT_TRACKED,
    USER_ATTRIBUTE_TRACKED,
}

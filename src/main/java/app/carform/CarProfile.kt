package app.carform

/** Outcome messages of the maintenance log actions, shown to the user once. */
enum class CarProfile {
    ADD_LOG_SUCCESS,
    MARK_AS_DONE_SUCCESS,
    MARK_AS_DONE_ERROR,
    REMOVE_LOG_SUCCESS,
    REMOVE_LOG_ERROR,
}

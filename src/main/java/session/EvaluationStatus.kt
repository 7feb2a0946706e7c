package session

/** The outcome of evaluating an in-app campaign for display, as recorded in its delivery stats. */
enum class EvaluationStatus {
    SUCCESS,
    CANCELLED_BEFORE_DELAY,
    TRIGGERED_CONDITION_USER_NOT_ON_APP,
    SDK_DISABLED,
    EXPIRED,
}

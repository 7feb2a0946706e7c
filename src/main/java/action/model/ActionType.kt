package action.model

/** The kind of an in-app campaign action, one for each action class of action.custom and action.rules. */
enum class ActionType {
    DISMISS,
    TRACK,
    NAVIGATE,
    SHARE,
    COPY,
    CALL,
    SMS,
    CUSTOM,
    CONDITION,
    USER_INPUT,
    REQUEST_NOTIFICATION,
    NAVIGATE_TO_SETTINGS,
    RATING_CHANGE,
    SET_TEXT,
}

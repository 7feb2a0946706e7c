package app.condition.model

/** Whether a date filter value is an absolute date or one relative to the current time. */
enum class ValueType {
    ABSOLUTE,
    RELATIVE,
}

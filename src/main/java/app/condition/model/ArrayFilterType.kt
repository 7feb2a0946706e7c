package app.condition.model

/** For an array attribute: whether all of the filter's values must match, or any one of them. */
enum class ArrayFilterType {
    ALL_OF,
    ANY_OF,
}

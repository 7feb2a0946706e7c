package app.condition.model

/**
 * How a campaign's attribute filter compares the tracked value with the filter value. The
 * matchers dispatch on the ordinal of the first six: EQUALS 0, LESS_THAN 1, GREATER_THAN 2,
 * BETWEEN 3, IN 4, EXISTS 5, so their order is fixed.
 */
enum class FilterOperator {
    EQUALS,
    LESS_THAN,
    GREATER_THAN,
    BETWEEN,
    IN,
    EXISTS,
    CONTAINS,
    CONTAINS_ANY_OF,
    STARTS_WITH,
    STARTS_WITH_ANY_OF,
    ENDS_WITH,
    ENDS_WITH_ANY_OF,
    EXACTLY_MATCHES,
    AFTER,
    BEFORE,
    SAME_DAY,
    WITHIN_LAST,
    WITHIN_NEXT,
    TODAY,
}

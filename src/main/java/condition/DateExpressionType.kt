package condition

/**
 * How the value of an app.range.DateExpression is read: a number of days before or after the
 * moment the expression was made, or an ISO-8601 instant.
 */
enum class DateExpressionType {
    DAYS_AGO,
    DAYS_AFTER,
    STATIC_DATE,
}

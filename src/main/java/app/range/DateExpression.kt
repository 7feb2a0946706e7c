/*
 * Turns a relative or fixed date expression into a local date-time in the system time zone, then
 * compares it with other date-times by calendar date only.
 */
package app.range

import condition.DateExpressionType
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.TimeZone

/**
 * Class representing a date expression
 */
class DateExpression(
    val value: String,
    val type: DateExpressionType
) {
    /**
     * This is read once, so relative expressions resolve against construction time on every call,
     * not call time.
     */
    val createdAt = Clock.System.now()

    fun resolveDate(): LocalDateTime {
        return when (type) {
            DateExpressionType.DAYS_AGO ->
                createdAt.minus(value.toInt(), DateTimeUnit.DAY, TimeZone.currentSystemDefault())
            .toLocalDateTime(TimeZone.currentSystemDefault())
            DateExpressionType.DAYS_AFTER ->
                createdAt.plus(value.toInt(), DateTimeUnit.DAY, TimeZone.currentSystemDefault())
                    .toLocalDateTime(TimeZone.currentSystemDefault())
            // Instant.parse expects an ISO-8601 instant with an offset or Z and throws on other
            // text.
            DateExpressionType.STATIC_DATE -> Instant.parse(value)
                .toLocalDateTime(TimeZone.currentSystemDefault())
        }
    }

    /**
     * The lower bound is inclusive and the upper bound exclusive: a resolved 7th is in range
     * 7th–9th but not in range 5th–7th.
     */
    fun isInRange(lowerRange: LocalDateTime, upperRange: LocalDateTime): Boolean {
        return matchesExpected(lowerRange) || (resolveDate()
            .date > lowerRange.date && resolveDate().date < upperRange.date)
    }

    fun matchesExpected(expected: LocalDateTime): Boolean {
        return resolveDate().date == expected.date
    }
}

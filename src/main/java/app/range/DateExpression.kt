package app.range

import condition.DateExpressionType
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import app.time.serial.r_2

/**
 * Class representing a date expression
 */
class DateExpression(
    val value: String,
    val type: DateExpressionType
) {
    /**
     * Captured once at construction. Relative expressions count from this instant, not from call
     * time.
     */
    val createdAt = Clock.System.now()

    fun resolveDate(): LocalDateTime {
        return when (type) {
            // For relative types, value must be an integer string, or toInt throws.
            DateExpressionType.DAYS_AGO ->
                createdAt.minus(value.toInt(), DateTimeUnit.a, r_2.a())
            .toLocalDateTime(r_2.a())
            DateExpressionType.DAYS_AFTER ->
                createdAt.plus(value.toInt(), DateTimeUnit.a, r_2.a())
                    .toLocalDateTime(r_2.a())
            // Expects an ISO-8601 instant string, or parsing throws.
            DateExpressionType.STATIC_DATE -> Instant.parse(value)
                .toLocalDateTime(r_2.a())
        }
    }

    fun isInRange(lowerRange: LocalDateTime, upperRange: LocalDateTime): Boolean {
        // A match with lowerRange counts as in range, but a match with upperRange does not.
        return matchesExpected(lowerRange) || (resolveDate()
            .a() > lowerRange.a() && resolveDate().a() < upperRange.a())
    }

    fun matchesExpected(expected: LocalDateTime): Boolean {
        return resolveDate().a() == expected.a()
    }
}

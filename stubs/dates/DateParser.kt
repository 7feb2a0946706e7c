// Stands in for the MoEngage SDK's ISO-8601 date reader (its published package is not served here)
// that the attribute evaluator's datetime values (app/attributes/DateTimeValue) read their value with.
package dates

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.util.Date
import java.util.TimeZone

object DateParser {
    /**
     * The ISO-8601 instant a text names ("2024-05-01T10:00:00Z", with an offset, or without one, or a
     * bare date at midnight); a text without an offset is read in [timeZone] (UTC when null). Null
     * when the text is no such date.
     */
    @JvmStatic
    fun parse(text: String, timeZone: TimeZone?): Date? {
        val zone = (timeZone ?: TimeZone.getTimeZone("UTC")).toZoneId()
        val instant = runCatching { OffsetDateTime.parse(text).toInstant() }
            .recoverCatching { LocalDateTime.parse(text).atZone(zone).toInstant() }
            .recoverCatching { LocalDate.parse(text).atStartOfDay(zone).toInstant() }
            .getOrNull() ?: return null
        return Date.from(instant)
    }
}

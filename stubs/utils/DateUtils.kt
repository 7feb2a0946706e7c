// Stands in for the MoEngage SDK's date helper (its published packages were refused here): an
// ISO-8601 UTC time ("2024-01-01T10:00:00Z") as a date.
package utils

import java.time.Instant
import java.util.Date

object DateUtils {
    fun parseIsoDate(isoTime: String): Date = Date.from(Instant.parse(isoTime))
}

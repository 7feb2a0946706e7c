package app.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Whole days from today until the day of [date], an ISO-8601 date or date-time as the API sends
 * product end dates ("2025-03-31" or "2025-03-31T10:00:00Z"); only its calendar day counts. A day
 * already past gives 0; an empty or unreadable date gives null.
 */
fun daysUntil(date: String): Int? {
    if (date.length < 10) return null
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
        isLenient = false
    }
    val end = try {
        format.parse(date.substring(0, 10))
    } catch (e: ParseException) {
        null
    } ?: return null
    val today = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
    return TimeUnit.MILLISECONDS.toDays(end.time - today).toInt().coerceAtLeast(0)
}

/*
 * Turns date strings in several layouts into display text, instants and simple checks, using
 * kotlinx-datetime. normalizeDate and parseDate each try formats in turn and fall back on a
 * day-month-year split; hoursUntil builds on parseDate, and isPast reads only ISO dates. Both
 * formats are built lazily on first use and shared by every call afterwards.
 */
package app.util2

import android.util.Log
import app.util.toDisplayText
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.format.FormatStringsInDatetimeFormats
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.format.byUnicodePattern
import kotlinx.datetime.format.char
import kotlinx.datetime.todayIn
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@OptIn(ExperimentalTime::class)
object DateHelper {
    /**
     * Returns "" for null and the input unchanged when no layout parses or formatting fails; any
     * time part is dropped, so "05-03-2024 14:30:00" becomes 05 March 2024 before toDisplayText.
     */
    fun normalizeDate(date: String?): String {
        if (date == null) return ""
        // Tries the date-time format first, then ISO, then a day/month/year split.
        val local = try {
            parseFormat.parse(date).date
        } catch (_: Exception) {
            try {
                LocalDate.parse(date)
            } catch (_: Exception) {
                try {
                    // Reads day-month-year, so "5-3-2024" gives LocalDate(2024, 3, 5); fewer than
                    // three parts or a non-numeric part throws and lands in the catches below.
                    val parts = date.split(*charArrayOf('-'))
                    LocalDate(parts[2].toInt(), parts[1].toInt(), parts[0].toInt())
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                    return date
                } catch (e: Exception) {
                    e.printStackTrace()
                    return date
                }
            }
        }

        return try {
            outputFormat.format(local).toDisplayText()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            date
        } catch (e: Exception) {
            e.printStackTrace()
            date
        }

    }

    /**
     * Accepts only ISO dates such as "2024-03-05"; today counts as not past, and any string that
     * fails to parse gives false.
     */
    fun isPast(date: String): Boolean {
        return try {
            val clientDate = LocalDate.parse(date)
            val serverDate = Clock.System.todayIn(TimeZone.currentSystemDefault())
            clientDate < serverDate
        } catch (_: Exception) {
            false
        }
    }
    /**
     * Returns null for blank or unreadable input, otherwise the whole hours left, truncated by
     * integer division: 90 minutes ahead gives 5,400,000 / 3,600,000 = 1, and any time already
     * past is clamped to 0.
     */
    fun hoursUntil(endDateString: String): Long? {
        return try {
            if (endDateString.isBlank()) null
            else {
                val endTimeMs = parseDate(endDateString)?.toEpochMilliseconds() ?: return null
                val nowMs = System.currentTimeMillis()
                val diffMs = endTimeMs - nowMs
                val hours = diffMs / (1000 * 60 * 60)
                Log.d("DateTime", "Hours: $hours left from: $endDateString")
                hours.coerceAtLeast(0)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    // Falls back to the start of the day in the system time zone when no instant is given.
    fun parseDate(isoDate: String): Instant? {
        return try {
            Instant.parse(isoDate)
        } catch (_: Exception) {
            try {
                val dateOnly = LocalDate.parse(isoDate)
                dateOnly.atStartOfDayIn(TimeZone.currentSystemDefault())
            } catch (_: Exception) {
                // A non-numeric part or an impossible date throws out of parseDate here;
                // hoursUntil catches that and returns null.
                val parts = isoDate.split(*charArrayOf('-'))
                if (parts.size != 3) return null
                val day = parts[0].toInt()
                val month = parts[1].toInt()
                val year = parts[2].toInt()
                val dateOnly = LocalDate(year, month, day)
                dateOnly.atStartOfDayIn(TimeZone.currentSystemDefault())
            }
        }
    }

    @OptIn(FormatStringsInDatetimeFormats::class)
    private val parseFormat by lazy {
        LocalDateTime.Format { byUnicodePattern("dd-MM-yyyy HH:mm:ss") }
    }
    val outputFormat by lazy {
        LocalDate.Format {
            dayOfMonth()
            char(' ')
            monthName(MonthNames.ENGLISH_FULL)
            char(' ')
            year()
        }
    }
}

package core.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The core's ISO-8601 time text (DateTimeUtils.currentTimeString, isoTimeToSeconds): UTC with
 * milliseconds and a "Z" suffix; a text without milliseconds parses too.
 */
object TimeFormatter {
    private fun formatOf(pattern: String) = SimpleDateFormat(pattern, Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }

    @JvmStatic
    fun format(date: Date): String = formatOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(date)

    @JvmStatic
    fun parse(text: String): Date = try {
        formatOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(text)!!
    } catch (e: java.text.ParseException) {
        formatOf("yyyy-MM-dd'T'HH:mm:ss'Z'").parse(text)!!
    }
}

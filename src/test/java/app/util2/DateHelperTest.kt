package app.util2

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The listings' dates: the API's day-month-year time and date and ISO dates are shown as "31 March 2025",
// anything else as it came; a product's hours left are whole hours, none once it has ended, and
// unknown for an empty or unreadable end.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DateHelperTest {
    @Test
    fun datesAreShownInOneFormAndHoursLeftNeverGoBelowZero() {
        assertEquals(
            listOf("31 March 2025", "31 March 2025", "31 March 2025", "soon", ""),
            listOf("31-03-2025 10:15:00", "2025-03-31", "31-03-2025", "soon", null).map { DateHelper.normalizeDate(it) },
        )
        val inFiveHours = java.time.Instant.now().plusSeconds(5 * 3600 + 600).toString()
        assertEquals(
            listOf(5L, 0L, null, null),
            listOf(inFiveHours, "2000-01-01T00:00:00Z", "", "later").map { DateHelper.hoursUntil(it) },
        )
    }
}

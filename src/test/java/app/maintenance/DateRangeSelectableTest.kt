/*
 * Checks isSelectableDate and isSelectableYear on either side of the anchor, for each combination
 * of DateRangeSelectable's two flags.
 */
package app.maintenance

import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Test

// The maintenance date picker's limits around an anchor date (read in UTC).
class DateRangeSelectableTest {
    private val anchor = LocalDate.of(2024, 5, 10)
    private fun millis(day: Int, hour: Int = 0) = anchor.withDayOfMonth(day).atTime(hour, 30).toInstant(ZoneOffset.UTC).toEpochMilli()
    /**
     * Times are 23:30 UTC, late in each day, so the anchor day passes only if the check works by
     * day rather than by instant.
     */
    private fun days(picker: DateRangeSelectable) = listOf(9, 10, 11).map { picker.isSelectableDate(millis(it, 23)) }
    /**
     * The year before, the year of and the year after the anchor.
     */
    private fun years(picker: DateRangeSelectable) = listOf(2023, 2024, 2025).map { picker.isSelectableYear(it) }

    @Test
    fun notBeforeAnchorAllowsTheAnchorDayOnward() {
        val picker = DateRangeSelectable(true, false, anchor)
        assertEquals(listOf(false, true, true), days(picker))
        assertEquals(listOf(false, true, true), years(picker))
    }

    @Test
    fun notAfterAnchorAllowsUpToTheAnchorDay() {
        val picker = DateRangeSelectable(false, true, anchor)
        assertEquals(listOf(true, true, false), days(picker))
        assertEquals(listOf(true, true, false), years(picker))
    }

    @Test
    fun neitherOrBothFlagsLimitNothing() {
        // Setting both flags behaves the same as setting neither.
        for (picker in listOf(DateRangeSelectable(false, false, anchor), DateRangeSelectable(true, true, anchor))) {
            assertEquals(listOf(true, true, true), days(picker))
            assertEquals(listOf(true, true, true), years(picker))
        }
    }
}

package app.util2

import org.junit.Assert.assertEquals
import org.junit.Test

// The prices' and counts' number texts: grouped in thousands with English digits, a price text
// shown by its whole part, a plain integer without grouping, and an empty text for a missing or
// unreadable value.
class NumberFormatsTest {
    @Test
    fun numbersAreGroupedOrPlainAndMissingValuesGiveEmptyText() {
        assertEquals(listOf("1,234,567", "12.5", ""), listOf(1234567, 12.5, null).map { NumberFormats.formatNumber(it) })
        assertEquals(listOf("125,000", "-7", "", ""), listOf("125000.9", "-7", "abc", null).map { NumberFormats.formatLongString(it) })
        assertEquals(listOf("1234567", ""), listOf(1234567, null).map { NumberFormats.formatInteger(it) })
    }
}

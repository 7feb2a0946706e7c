package app.attributes

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AttributeValuesTest {
    // Numeric and text values sort among their own kind, an absent text among them, and an absent
    // number converts to null.
    @Test
    fun valuesSortAmongTheirKindAndAnAbsentNumberIsNull() {
        assertEquals(-1, NumericValue(1).compareTo(NumericValue(2)))
        assertEquals(-1, TextValue("a", false).compareTo(TextValue(null, false)))
        assertNull(NumericValue(null).convert())
    }
}

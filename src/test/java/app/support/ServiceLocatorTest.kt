/*
 * Checks ServiceLocator's data-point and unique-id rules on a handful of inputs.
 */
package app.support

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// The SDK's data-point checks: N_I_E marks a non-interactive point; the unique-id list denies.
class ServiceLocatorTest {
    private val utils = ServiceLocator(6)

    @Test
    fun interactivePointsAndDeniedIds() {
        assertTrue(utils.isInteractiveDataPoint("""{"EVENT_ACTION":"view"}"""))
        assertFalse(utils.isInteractiveDataPoint("""{"N_I_E":1}"""))
        // Text that is not JSON counts as interactive.
        assertTrue(utils.isInteractiveDataPoint("not json"))
        assertFalse(utils.isUniqueIdAllowed("test@example.com", setOf(".*@example\\.com")))
        assertTrue(utils.isUniqueIdAllowed("user-42", setOf(".*@example\\.com")))
        // A blank id is refused even with no deny patterns.
        assertFalse(utils.isUniqueIdAllowed(" ", emptySet()))
    }
}

/*
 * Runs SelectionHandler with a value callback, a close callback and a kind, recording both kinds
 * of call into events in order. Kind 0 wraps the whole pick in CitiesSelected before closing. Kind
 * 1 closes and forwards only the first location.
 */
package app.carsearch

import actions.CitiesSelected
import location.Location2
import org.junit.Assert.assertEquals
import org.junit.Test

// Depends on app/carsearch/SelectionHandler.kt (results of the location picker on the search screen).
class SelectionHandlerTest {
    private val events = mutableListOf<Any?>()
    private fun handler(kind: Int) = SelectionHandler({ v: Any? -> events.add(v) }, { events.add("closed") }, kind)
    private val cairo = Location2(id = 1, title = "Cairo", breadcrumbs = null, rank = null)
    private val giza = Location2(id = 2, title = "Giza", breadcrumbs = null, rank = null)

    @Test
    fun citiesAreWrappedThenThePickerCloses() {
        handler(0)(listOf(cairo, giza))
        assertEquals(listOf(CitiesSelected(listOf(cairo, giza)), "closed"), events)
    }

    @Test
    fun singleLocationPickerForwardsTheFirstAndAnEmptyPickOnlyCloses() {
        // Kind 1 closes before forwarding the first location (giza, not cairo). An empty pick
        // closes without forwarding anything.
        handler(1)(listOf(giza, cairo))
        handler(1)(emptyList<Location2>())
        assertEquals(listOf("closed", giza, "closed"), events)
    }
}

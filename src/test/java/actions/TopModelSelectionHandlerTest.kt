/*
 * Checks the handler that runs when a model is picked in the car selector, built over three
 * callbacks and five mutable states. A model with no trims reports the model, then a CarSelection
 * with a null trim, then completion. A model with trims reports only the model, then clears the
 * old trim, stores the choice and moves the filter state to the trim tab.
 */
package actions

import androidx.compose.runtime.mutableStateOf
import app.search4.CarSelection
import app.variant.model.Variant
import domain.make.Make
import model.MakeVariantsModel
import model.Model
import org.junit.Assert.assertEquals
import org.junit.Test

// Depends on actions/TopModelSelectionHandler.kt (picking a model in the car selector).
class TopModelSelectionHandlerTest {
    private val toyota = Make(id = 1, slug = "toyota")
    private val corolla = Model(id = 10, makeId = 1, slug = "corolla")
    /**
     * Each callback appends here in call order, so a test can assert the exact sequence and also
     * that some callbacks never ran.
     */
    private val events = mutableListOf<Any>()
    /**
     * The trim starts non-empty so the second test can see it replaced with "".
     */
    private val trim = mutableStateOf<Any>("old-trim")
    private val item = mutableStateOf<Any>("")
    private val filter = mutableStateOf(SelectionTab.MODEL)
    private val tab = mutableStateOf(SelectionTab.MODEL)

    /**
     * The three callbacks are positional: the first gets the model, the second takes no argument
     * and marks completion, and the third gets the finished selection.
     */
    private fun handler(mode: Int) = TopModelSelectionHandler(
        mode, { events.add("model" to it) }, { events.add("done") }, { events.add("variant" to it) },
        mutableStateOf<Any>(""), trim, item, filter, tab,
    )

    @Test
    fun modelWithoutTrimsCompletesTheSelection() {
        handler(0)(MakeVariantsModel(toyota, corolla, emptyList()))
        assertEquals(listOf("model" to corolla, "variant" to CarSelection(toyota, corolla, null), "done"), events)
    }

    @Test
    fun modelWithTrimsOpensTheTrimTabAndClearsTheOldTrim() {
        val choice = MakeVariantsModel(toyota, corolla, listOf(Variant(id = 100, modelId = 10, slug = "1-6")))
        handler(2)(choice)
        assertEquals(listOf<Any>("model" to corolla), events)
        assertEquals("", trim.value)
        assertEquals(choice, item.value)
        assertEquals(SelectionTab.TRIM, filter.value)
        // Only the filter state moves to TRIM, while the tab state keeps its MODEL value.
        assertEquals(SelectionTab.MODEL, tab.value)
    }
}

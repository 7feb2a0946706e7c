package app.core2

import androidx.compose.runtime.mutableStateListOf
import location.Location2
import org.junit.Assert.assertEquals
import org.junit.Test

// A location click: in multi-select it toggles the location in the selection, otherwise it hands
// the click callback that one location.
class ActionLambdaTest {
    private val cairo = Location2(id = 1, title = "Cairo", breadcrumbs = null, rank = null)

    @Test
    fun multiSelectTogglesTheLocation() {
        val selected = mutableStateListOf<Location2>()
        val click = ActionLambda(true, selected, { _: Any? -> error("not called") }, 3)
        click(cairo)
        assertEquals(listOf(cairo), selected.toList())
        click(cairo)
        assertEquals(emptyList<Location2>(), selected.toList())
    }

    @Test
    fun singleSelectPassesTheLocationOn() {
        var chosen: Any? = null
        ActionLambda(false, mutableStateListOf<Location2>(), { it: Any? -> chosen = it }, 3)(cairo)
        assertEquals(listOf(cairo), chosen)
    }
}

package app.carsearch

import actions.ChipType
import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The search screen's state setters: open the sort sheet, flip a flag, read a required value.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StateSetterActionTest {
    @Test
    fun settersWriteTheirFixedValueAndFlipsToggle() {
        val sheet = mutableStateOf<Any?>(null)
        StateSetterAction(sheet, 1).invoke()
        assertEquals(ChipType.SORTING, sheet.value)
        val flag = mutableStateOf<Any?>(true)
        StateSetterAction(flag, 7).invoke()
        assertEquals(false, flag.value)
        assertEquals(false, StateSetterAction(flag, 22).invoke())
        val missing = runCatching { StateSetterAction(mutableStateOf<Any?>(null), 23).invoke() }
        assertEquals("Required value was null.", missing.exceptionOrNull()?.message)
    }
}

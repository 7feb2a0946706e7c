package app.carsearch

import org.junit.Rule
import brarotia.brarotia_egypt.IdleMainLooper
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A header offset kept in a float state: drags add up, and the offset is the value cut to whole pixels.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FloatStateActionTest {
    @get:Rule val idle = IdleMainLooper()
    @Test
    fun dragsAccumulateAndTheOffsetIsTheTruncatedValue() {
        val state = mutableFloatStateOf(10f)
        FloatStateAction(state, 2).invoke(2.7f)
        assertEquals(12.7f, state.floatValue)
        assertEquals(IntOffset(0, 12), FloatStateAction(state, 0).invoke(Density(1f)))
    }
}

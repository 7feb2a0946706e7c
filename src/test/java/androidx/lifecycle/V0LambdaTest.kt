package androidx.lifecycle

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RangeSliderState
import org.junit.Assert.assertEquals
import org.junit.Test

// The range slider's kind gives the active range that the car search's price filter collects.
@OptIn(ExperimentalMaterial3Api::class)
class V0LambdaTest {
    @Test
    fun rangeSliderKindGivesTheActiveRange() {
        val state = RangeSliderState(activeRangeStart = 20f, activeRangeEnd = 70f, valueRange = 0f..100f)
        assertEquals(Pair(20f, 70f), v0_2(state, 1).invoke())
    }
}

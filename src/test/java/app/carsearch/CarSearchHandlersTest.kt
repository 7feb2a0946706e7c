/*
 * Calls the car search screen's handler objects directly, without composing any UI.
 * RangeSliderListener is driven by emitting slider pairs. ValueResetHandler is invoked with a
 * completion cause against sheets in chosen states. ResultCountSyncEffect is invoked inside
 * runBlocking's scope. Compose state is written outside any composition throughout.
 */
package app.carsearch

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import core.model.result.ResultState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.os.Looper
import org.junit.After
import org.robolectric.Shadows.shadowOf

// Slider, sheet-close and result-count handlers of the car search filters.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CarSearchHandlersTest {
    // The snapshot writes' apply notice, queued on the main looper, is run before the test ends.
    @After fun applyStateWrites() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * A SheetState that differs between calls only in its current value. The other arguments are
     * fixed lambdas and flags.
     */
    private fun sheet(value: SheetValue) = SheetState(false, { 0f }, { 0f }, value, { true }, false)

    @Test
    fun sliderReportsOnlyTheMovedEndTruncated() = runBlocking {
        val mins = mutableListOf<String>(); val maxs = mutableListOf<String>()
        // Ref.FloatRef is a mutable float box. The listener reads and updates a slider end through
        // its element.
        val min = kotlin.jvm.internal.Ref.FloatRef().apply { element = 10f }
        val max = kotlin.jvm.internal.Ref.FloatRef().apply { element = 90f }
        // With the first argument true, the min end moved to 12.9 is reported as "12", so it is
        // truncated rather than rounded. Max is unchanged at 90 and nothing is reported for it.
        RangeSliderListener(true, min, { mins += it }, max, { maxs += it }).emit(12.9f to 90f)
        assertEquals(listOf("12"), mins)
        assertEquals(emptyList<String>(), maxs)
        // With the first argument false, moving min to 20 reports nothing for it. The stored max
        // element is still updated to 50.
        RangeSliderListener(false, min, { mins += it }, max, { maxs += it }).emit(20f to 50f)
        assertEquals(listOf("12"), mins)
        assertEquals(50f, max.element)
    }

    @Test
    fun closingTheSheetResetsStateOnlyWhenHiddenAndNotFailed() {
        val state = mutableStateOf<Any?>("brand")
        // The sheet is still expanded, so nothing is reset.
        ValueResetHandler(sheet(SheetValue.Expanded), state, 1).invoke(null)
        assertEquals("brand", state.value)
        // Hidden, but completed with an exception: kind 1 keeps the state.
        ValueResetHandler(sheet(SheetValue.Hidden), state, 1).invoke(IllegalStateException())
        assertEquals("brand", state.value)
        // Hidden and completed normally with kind 1: the value is cleared to null.
        ValueResetHandler(sheet(SheetValue.Hidden), state, 1).invoke(null)
        assertEquals(null, state.value)
        state.value = true
        // Kind 2 resets the value to false rather than null.
        ValueResetHandler(sheet(SheetValue.Hidden), state, 2).invoke(null)
        assertEquals(false, state.value)
        state.value = "x"
        // Kind 0 clears to null even when the cause is an exception, so the failure check applies
        // only to some kinds.
        ValueResetHandler(sheet(SheetValue.Hidden), state, 0).invoke(RuntimeException())
        assertEquals(null, state.value)
    }

    @Test
    fun resultCountFollowsOnlySuccess() = runBlocking {
        val result = mutableStateOf<ResultState<Int>>(ResultState.Success(42))
        val count = mutableIntStateOf(0)
        ResultCountSyncEffect(result, count, 0).invoke(this)
        assertEquals(42, count.intValue)
        result.value = ResultState.Loading
        // A Loading result leaves the count at its last successful value of 42 rather than zeroing
        // it.
        ResultCountSyncEffect(result, count, 0).invoke(this)
        assertEquals(42, count.intValue)
    }
}

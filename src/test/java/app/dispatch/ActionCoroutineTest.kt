package app.dispatch

import androidx.compose.runtime.mutableStateOf
import app.carform.DateFilter
import java.time.LocalDate
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

// Kind 9: the maintenance logs' date filter keeps a picked date as UTC midnight; a preset clears it.
class ActionCoroutineTest {
    private val done = Continuation<Any?>(EmptyCoroutineContext) {}

    @Test
    fun pickedDateBecomesUtcMidnightAndAPresetClearsIt() {
        val date = mutableStateOf<Long?>(5L)
        ActionCoroutine(DateFilter.SelectDate, LocalDate.of(1970, 1, 2), date, null, 9).invoke(null, done)
        assertEquals(86_400_000L, date.value)
        ActionCoroutine(DateFilter.Max3Months, null, date, null, 9).invoke(null, done)
        assertNull(date.value)
    }
}

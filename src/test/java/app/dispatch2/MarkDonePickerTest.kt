package app.dispatch2

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import java.time.LocalDate
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Kind 8, the mark-as-done date picker's confirm: the picked day is read in UTC, as the picker
// keeps it, whatever the device's zone, and the dialog then closes; with no day picked it only
// closes.
@OptIn(ExperimentalMaterial3Api::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MarkDonePickerTest {
    @Test
    fun thePickedDayIsReadInUtcAndTheDialogCloses() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Honolulu"))
        try {
            val events = mutableListOf<Any>()
            val close = { events += "closed" }
            val picked = { day: LocalDate -> events += day }
            DispatchingTask(DatePickerState(Locale.US, 1_709_596_800_000L), close, picked, 8).invoke()
            DispatchingTask(DatePickerState(Locale.US, initialSelectedDateMillis = null), close, picked, 8).invoke()
            assertEquals(listOf(LocalDate.of(2024, 3, 5), "closed", "closed"), events)
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}

/*
 * Composes AddOrEditServiceForm in a bare ComponentActivity, keeping its state in a Compose state
 * variable that the form's edit callback replaces. It then clicks the "After 3 months" option
 * through the merged semantics tree and reads the resulting state directly. The steps must run in
 * order: set the content, idle the looper so the first composition exists, measure and lay out,
 * click, assert, then close and idle.
 */
package app.maintenance

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.carform.AddOrEditServiceUiState
import app.carform.DateFilter
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// An open service's reminder: picking "After 3 months" sets the reminder 3 months from today.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServiceReminderOptionTest {
    @Test
    fun theThreeMonthOptionSetsTheReminderThreeMonthsOn() {
        // The delegated state lets the edit lambda always read the latest value, and its writes
        // recompose the form.
        var state by mutableStateOf(AddOrEditServiceUiState(carName = "Kia Sportage"))
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        // The third callback gets a function from the old state to the new one; applying it to the
        // current state is the only way the form's changes reach the assertions. The other
        // callbacks are left empty.
        activity.setContent { AddOrEditServiceForm(state, {}, { edit -> state = edit(state) }, {}) }
        shadowOf(Looper.getMainLooper()).idle()
        // This date is read before the tap and paired with a second read after it.
        val today = LocalDate.now()
        // The text must equal exactly "After 3 months" in the merged tree, and first throws if no
        // node has it.
        composeRoot(activity.window.decorView)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "After 3 months" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // No looper idling happens between the click and these checks, so the state must already
        // be updated when the click's action returns.
        assertEquals(DateFilter.Max3Months, state.reminderOption)
        // Today is read around the tap, so a tap at midnight counts either day.
        assertTrue(state.reminderDate in setOf(today.plusMonths(3), LocalDate.now().plusMonths(3)))
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Searches the views depth first for the Compose host; a null result makes the caller's !!
     * fail.
     */
    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}

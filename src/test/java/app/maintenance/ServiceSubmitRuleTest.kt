/*
 * Decides whether the service form's "Add service" button is enabled for one completed and one
 * open form, each filled so that it passes. Variants of each form change one field at a time. Each
 * form is composed in its own fresh activity, and the semantics tree is read once. The expected
 * lists match the variants by position.
 */
package app.maintenance

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.carform.AddOrEditServiceUiState
import data.maintenance.ServiceType
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The service form's submit button (ServiceInfoContent): a completed service needs its cost,
// done-at mileage and date, a next mileage above the done-at one and, when a next service is
// scheduled, its date; an open one needs its reminder date and a next mileage above the current.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServiceSubmitRuleTest {
    @Test
    fun theSubmitOpensOnlyForACompleteService() {
        // A fixed date keeps the results independent of the day the test runs.
        val day = LocalDate.of(2026, 1, 10)
        // This baseline passes: it has a cost, a done-at mileage of 50000, a date, and a next
        // mileage of 60000, which is above 50000.
        val done = AddOrEditServiceUiState(serviceType = ServiceType.Other, isServiceCompleted = true, serviceCost = "900",
            serviceDoneAt = "50000", completionDate = day, nextServiceKms = "60000")
        // This baseline passes: the current 50000 is below the next 60000, and a reminder date is
        // set.
        val open = AddOrEditServiceUiState(serviceType = ServiceType.Other, currentKms = "50000", nextServiceKms = "60000", reminderDate = day)
        // Each form is drawn afresh (its first composition), so no recomposition is waited for.
        fun enabled(form: AddOrEditServiceUiState): Boolean {
            val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
            controller.get().setContent { AddOrEditServiceForm(form, {}, {}, {}) }
            shadowOf(Looper.getMainLooper()).idle()
            // The button counts as enabled when its node has no Disabled property. single fails
            // the test if zero or several clickable nodes carry the label.
            val on = composeRoot(controller.get().window.decorView)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .single { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Add service" && SemanticsActions.OnClick in it.config }
                .config.getOrNull(SemanticsProperties.Disabled) == null
            // Tearing down and idling before the next form keeps each activity's work from leaking
            // into the following check.
            controller.destroy()
            shadowOf(Looper.getMainLooper()).idle()
            return on
        }
        // Reading in order: the baseline is allowed; a blank cost " " counts as missing; a next
        // mileage of 50000 equals the done-at mileage and is refused; scheduling without a date is
        // refused and with one is allowed; and no service type is refused.
        assertEquals(
            listOf(true, false, false, false, true, false),
            listOf(done, done.copy(serviceCost = " "), done.copy(nextServiceKms = "50000"), done.copy(shouldScheduleNextService = true),
                done.copy(shouldScheduleNextService = true, scheduleDate = day.plusMonths(3)), done.copy(serviceType = null)).map(::enabled)
        )
        // An empty next mileage is accepted, but 40000, which is below the current 50000, is
        // refused, and so is a missing reminder date.
        assertEquals(
            listOf(true, true, false, false),
            listOf(open, open.copy(nextServiceKms = ""), open.copy(nextServiceKms = "40000"), open.copy(reminderDate = null)).map(::enabled)
        )
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}

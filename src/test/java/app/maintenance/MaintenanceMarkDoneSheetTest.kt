package app.maintenance

import app.theme.AppTheme
import brarotia.brarotia_egypt.legible
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.coroutine.LoadStatus
import app.coroutine.LoadingState
import app.result.Success
import brarotia.brarotia_egypt.MainActivity
import data.maintenance.MaintenanceService
import data.maintenance.UserMaintenanceCar
import feedback2.AppLocals
import java.time.Duration
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.junit.Rule
import brarotia.brarotia_egypt.FreshAppState

// A car's logs: an open service's mark-as-done button opens the mark-as-done sheet
// (ServiceDialogs.showServiceActionDialog, its cost filled in); Done hands the service's id, the
// typed kilometres (a thousands separator dropped), the cost and today (no day picked) to the screen's mark-as-done (legible on its button).
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MaintenanceMarkDoneSheetTest {
    @get:Rule val fresh = FreshAppState()
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    private fun nodes(): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val roots = listOfNotNull(controller.get().window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
        return roots.mapNotNull { composeRoot(it) }.flatMap { it.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    private fun node(label: String): SemanticsNode {
        for (step in realTimeSteps()) nodes().lastOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == label }?.let { return it }
        throw AssertionError(label)
    }

    @Test
    fun anOpenServiceIsMarkedDoneFromItsSheet() {
        val activity = controller.setup().get()
        val logs = LoadingState().apply {
            mutex.add(MaintenanceService(11, 12, "oil_change", null, false, null, 900.0, 52000, 57000, "2025-03-01"))
            uiState.value = LoadStatus.COMPLETE
        }
        val car = UserMaintenanceCar(12, null, null, null, 2019, 52000, 40, null, 1, null, "Family car")
        val marked = mutableListOf<List<Any?>>()
        activity.setContent {
            CompositionLocalProvider(AppLocals.LocalAppConfiguration provides activity.getViewModel().appConfigurationProvider) {
                AppTheme { ServiceDetailsScreen(logs, Success(car), {}, {}, {}, {}, {}, {}) { id, kms, cost, date -> marked += listOf(id, kms, cost, date) } }
            }
        }
        val markDone = node("Mark service as completed")
        // The log's kilometres grouped in thousands, its cost without a trailing ".0" and in the
        // country's currency, as the service's cost field names it.
        val shown = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        assertTrue(shown.toString(), "2025-03-01 · 52,000 km · 900 EGP" in shown)
        markDone.config[SemanticsActions.OnClick].action!!.invoke()
        node("Done")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(legible(ShadowDialog.getLatestDialog().window!!.decorView, node("Done")))
        val fields = nodes().filter { SemanticsActions.SetText in it.config }
        assertEquals("900", fields[1].config[SemanticsProperties.EditableText].text)
        // Typed with a thousands separator, as the first commit's confirm (ListingSheetContent kind 0) reads it.
        fields[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("52,300"))
        val today = LocalDate.now()
        node("Done").config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Today is read around the tap, so a tap at midnight counts either day.
        assertTrue(marked.toString(), marked.single() in setOf(listOf(11, 52300, 900.0, today), listOf(11, 52300, 900.0, LocalDate.now())))
        assertTrue(nodes().none { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Done" })
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A car with no logs yet (NO_RESULT) is offered the add-service button, not a retry.
    @Test
    fun aCarWithoutLogsHasNoRetry() {
        val activity = controller.setup().get()
        val logs = LoadingState().apply { uiState.value = LoadStatus.NO_RESULT }
        val car = UserMaintenanceCar(12, null, null, null, 2019, 52000, 40, null, 0, null, "Family car")
        activity.setContent { ServiceDetailsScreen(logs, Success(car), {}, {}, {}, {}, {}, {}) { _, _, _, _ -> } }
        node("Add service")
        assertTrue(nodes().none { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Retry" })
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}

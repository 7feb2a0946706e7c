package app.maintenance

import brarotia.brarotia_egypt.withFakeBackEnd
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.core.Dependencies
import app.dispatch2.AddOrEditServiceRoute
import app.dispatch2.MaintenanceLogsRoute
import brarotia.brarotia_egypt.legible
import brarotia.brarotia_egypt.MainActivity
import dagger.hilt.internal.GeneratedComponentManager
import data.maintenance.UserMaintenanceCar
import java.time.Duration
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okio.Buffer
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.junit.Rule
import brarotia.brarotia_egypt.FreshAppState

// A car of the maintenance home opens its logs (MaintenanceCarNavigationLambda kind 1) with the car
// in the route: the route's nullable car argument needs its JSON NavType, and the logs' view model
// reads the route back; the car's service logs screen then loads them (offline here: its Retry; the
// add-service button waits for loaded logs and car, app.dispatch.ScreenLambda kind 13).
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MaintenanceLogsRouteTest {
    @get:Rule val fresh = FreshAppState()
    @Test
    fun aCarsLogsOpen() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = composeRoot(activity.window.decorView)!!
        fun texts(): List<String> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        }
        for (step in realTimeSteps()) if ("Account" in texts()) break
        val car = UserMaintenanceCar(12, null, null, null, 2019, 54000, 40, null, 3, null, "Family car")
        activity.navHostHolder.navHostController.navigate(MaintenanceLogsRoute(car.id, car))
        var labels = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000 // the logs' request fails on OkHttp's threads: wait in real time
        while (System.currentTimeMillis() < end) {
            labels = texts()
            if ("Retry" in labels) break
            Thread.sleep(20)
        }
        assertTrue(labels.toString(), "Retry" in labels && "Add service" !in labels)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A log's "Delete service" asks to confirm; the confirm removes the log by its id
    // (DELETE maintenance_logs/{id}) and the logs load again without it (MarkDoneLambda kind 1).
    @Test
    fun aConfirmedDeleteTakesTheLogOffTheScreen() {
        val calls = Collections.synchronizedList(mutableListOf<String>())
        fun log(id: Int, type: String) = """{"id":$id,"user_maintenance_car_id":12,"service_type":"other","service_type_other":"$type","completion_status":true,"service_completion_date":"2025-03-01","current_kms_driven":52000,"schedule_next_service_date":null}"""
        withBackEnd({ request ->
            val url = request.url
            if ("maintenance_logs" in url.encodedPath) calls += "${request.method} ${url.encodedPath}"
            val body = when {
                url.encodedPath.endsWith("maintenance_logs") && url.queryParameter("page") == "1" ->
                    """{"maintenance_logs":[${(if ("DELETE /api/surge/maintenance_logs/11" in calls) listOf(log(15, "Tyres")) else listOf(log(11, "Wash"), log(15, "Tyres"))).joinToString(",")}]}"""
                url.encodedPath.endsWith("maintenance_logs") -> """{"maintenance_logs":[]}"""
                url.encodedPath.endsWith("user_maintenance_cars/12") -> """{"user_maintenance_car":{"id":12,"year":2019,"kms_driven":54000,"manual_make_model":"Family car"}}"""
                else -> """{"success":true}"""
            }
            200 to body
        }) { activity ->
            fun nodes(): List<SemanticsNode> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                val roots = listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
                return roots.mapNotNull { composeRoot(it) }.flatMap { it.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            }
            // A row's texts merge into one ("Wash, 2025-03-01 · 52,000 km"): its type comes first.
            fun texts() = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text }
            fun deletes() = nodes().filter { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Delete service" && SemanticsActions.OnClick in it.config }
            within { "Account" in texts() }
            val car = UserMaintenanceCar(12, null, null, null, 2019, 54000, 40, null, 2, null, "Family car")
            activity.navHostHolder.navHostController.navigate(MaintenanceLogsRoute(car.id, car))
            within { "Wash" in texts() && "Tyres" in texts() }
            // The first log's delete; then the sheet's confirm, the last "Delete service" with a tap.
            deletes().first().config[SemanticsActions.OnClick].action!!.invoke()
            var confirm: SemanticsNode? = null
            within { confirm = deletes().takeIf { it.size == 3 }?.last(); confirm != null }
            confirm!!.config[SemanticsActions.OnClick].action!!.invoke()
            within { "Wash" !in texts() && "Tyres" in texts() }
            val labels = texts()
            assertTrue(labels.toString(), "Wash" !in labels && "Tyres" in labels)
            assertEquals(1, calls.count { it == "DELETE /api/surge/maintenance_logs/11" })
        }
    }

    // A completed log opened from the car's logs comes into the service form with the kilometres it was
    // done at (its current_kms_driven, which the form's "Service done at" holds and its save sends back),
    // so its edit can be saved as it stands.
    @Test
    fun aCompletedLogOpensForEditingWithItsDoneAtKilometres() {
        val updates = Collections.synchronizedList(mutableListOf<String>())
        val log = """{"id":15,"user_maintenance_car_id":12,"service_type":"other","service_type_other":"Tyres","completion_status":true,"service_completion_date":"2025-03-01","maintenance_service_cost":250.0,"current_kms_driven":50000,"next_service_due_at_km":55000,"schedule_next_service_date":"2027-06-01"}"""
        withBackEnd({ request ->
            val url = request.url
            if (request.method == "PUT" && url.encodedPath.endsWith("maintenance_logs/15")) updates += Buffer().also { request.body!!.writeTo(it) }.readUtf8()
            val body = when {
                url.encodedPath.endsWith("maintenance_logs") && url.queryParameter("page") == "1" -> """{"maintenance_logs":[$log]}"""
                url.encodedPath.endsWith("maintenance_logs") -> """{"maintenance_logs":[]}"""
                url.encodedPath.endsWith("user_maintenance_cars/12") -> """{"user_maintenance_car":{"id":12,"year":2019,"kms_driven":54000,"manual_make_model":"Family car"}}"""
                else -> """{"success":true}"""
            }
            200 to body
        }) { activity ->
            fun nodes() = nodesOf(activity)
            fun clickable(label: String) = clickableOf(activity, label)
            openTyresLog(activity)
            within { nodes().any { text(it) == "Service done at" } }
            val doneAt = nodes().first { text(it) == "Service done at" }.config.getOrNull(SemanticsProperties.EditableText)?.text
            assertEquals("50000", doneAt)
            within { clickable("Edit service") != null }
            clickable("Edit service")!!.config[SemanticsActions.OnClick].action!!.invoke()
            within { updates.isNotEmpty() }
            assertTrue(updates.toString(), updates.single().contains("\"current_kms_driven\":50000"))
        }
    }

    // A log's edit that the server refuses is told in the service form's snackbar (the refusal's message),
    // and the form stays open (app.maintenance.SuspendDispatchLambda kind 1).
    @Test
    fun aRefusedServiceSaveIsToldInTheFormsSnackbar() {
        val log = """{"id":15,"user_maintenance_car_id":12,"service_type":"other","service_type_other":"Tyres","completion_status":true,"service_completion_date":"2025-03-01","maintenance_service_cost":250.0,"current_kms_driven":50000,"schedule_next_service_date":null}"""
        withBackEnd({ request ->
            val url = request.url
            when {
                request.method == "PUT" -> 500 to """{"success":false,"errors":["Cost is too high"]}"""
                url.encodedPath.endsWith("maintenance_logs") && url.queryParameter("page") == "1" -> 200 to """{"maintenance_logs":[$log]}"""
                url.encodedPath.endsWith("maintenance_logs") -> 200 to """{"maintenance_logs":[]}"""
                else -> 200 to """{"user_maintenance_car":{"id":12,"year":2019,"kms_driven":54000,"manual_make_model":"Family car"}}"""
            }
        }) { activity ->
            fun nodes() = nodesOf(activity)
            fun clickable(label: String) = clickableOf(activity, label)
            openTyresLog(activity)
            within { clickable("Edit service") != null }
            clickable("Edit service")!!.config[SemanticsActions.OnClick].action!!.invoke()
            assertTrue(within { nodes().any { text(it) == "Cost is too high" } })
            assertTrue(nodes().any { text(it) == "Service done at" })
        }
    }

    // The service form's completed switch and its date picker (here a new, completed service's completion
    // date) show in the app's colours: the switch's thumb on its track, the picker's Confirm on its fill.
    @Test
    fun theServiceFormsSwitchAndDatePickerAreLegible() {
        withBackEnd({ 200 to "{}" }) { activity ->
            fun roots() = listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
            fun nodes(): List<SemanticsNode> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                return roots().mapNotNull { composeRoot(it) }.flatMap { it.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            }
            within { nodes().any { text(it) == "Account" } }
            activity.navHostHolder.navHostController.navigate(AddOrEditServiceRoute(12, "Family car", "", "", 54000, null))
            within { nodes().any { text(it).startsWith("Select date") && SemanticsActions.OnClick in it.config } }
            assertTrue(legible(activity.window.decorView, nodes().first { SemanticsProperties.ToggleableState in it.config }))
            nodes().first { text(it).startsWith("Select date") && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
            within { nodes().any { text(it) == "Confirm" } }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertTrue(legible(roots().last(), nodes().last { text(it) == "Confirm" }))
        }
    }

    // A car whose own load failed (its logs answered) offers a Retry, which asks for it again: its
    // name heads the logs and the add-service button shows once it has loaded.
    @Test
    fun aCarThatFailedToLoadIsAskedAgainOnRetry() {
        val carAsked = Collections.synchronizedList(mutableListOf<String>())
        val log = """{"id":15,"user_maintenance_car_id":12,"service_type":"other","service_type_other":"Tyres","completion_status":true,"service_completion_date":"2025-03-01","current_kms_driven":50000,"schedule_next_service_date":null}"""
        withBackEnd({ request ->
            val url = request.url
            var code = 200
            val body = when {
                url.encodedPath.endsWith("maintenance_logs") && url.queryParameter("page") == "1" -> """{"maintenance_logs":[$log]}"""
                url.encodedPath.endsWith("maintenance_logs") -> """{"maintenance_logs":[]}"""
                // The car's first answer is a server error, the next its record.
                url.encodedPath.endsWith("user_maintenance_cars/12") -> if (carAsked.apply { add(url.encodedPath) }.size == 1) "{}".also { code = 500 } else """{"user_maintenance_car":{"id":12,"year":2019,"kms_driven":54000,"manual_make_model":"Family car"}}"""
                else -> "{}"
            }
            code to body
        }) { activity ->
            fun nodes(): List<SemanticsNode> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                return composeRoot(activity.window.decorView)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            }
            fun texts() = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
            within { "Account" in texts() }
            val car = UserMaintenanceCar(12, null, null, null, 2019, 54000, 40, null, 1, null, "Family car")
            activity.navHostHolder.navHostController.navigate(MaintenanceLogsRoute(car.id, car))
            within { carAsked.size == 1 && texts().any { it.startsWith("Tyres") } && "Retry" in texts() }
            assertTrue(texts().toString(), "Retry" in texts() && "Add service" !in texts())
            nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Retry" }.config[SemanticsActions.OnClick].action!!.invoke()
            within { "Add service" in texts() }
            val labels = texts()
            assertTrue(labels.toString(), "Family car" in labels && "Add service" in labels && "Retry" !in labels && labels.any { it.startsWith("Tyres") })
            assertEquals(2, carAsked.size)
        }
    }

    // MainActivity started with the fake back end in place of the app's client: each request answered by
    // `answer` (its status and body, on OkHttp's threads); afterwards the app's own client again and the activity closed.
    private fun nodesOf(activity: MainActivity): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return composeRoot(activity.window.decorView)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString().orEmpty()

    private fun clickableOf(activity: MainActivity, label: String) =
        nodesOf(activity).lastOrNull { text(it).startsWith(label) && SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config }

    // The family car's logs opened and its "Tyres" log tapped.
    private fun openTyresLog(activity: MainActivity) {
        within { nodesOf(activity).any { text(it) == "Account" } }
        val car = UserMaintenanceCar(12, null, null, null, 2019, 54000, 40, null, 1, null, "Family car")
        activity.navHostHolder.navHostController.navigate(MaintenanceLogsRoute(car.id, car))
        within { clickableOf(activity, "Tyres") != null }
        clickableOf(activity, "Tyres")!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun withBackEnd(answer: (Request) -> Pair<Int, String>, block: (MainActivity) -> Unit) =
        withFakeBackEnd(answer) { block(it.get()) }

    // Waits in real time, the main looper running, for what OkHttp's and Dispatchers.IO's threads deliver.
    private fun within(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        return done()
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}

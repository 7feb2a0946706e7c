package app.maintenance

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.dispatch2.MaintenanceLogsRoute
import brarotia.brarotia_egypt.MainActivity
import data.maintenance.UserMaintenanceCar
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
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
            return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        }
        for (step in 1..50) if ("Account" in texts()) break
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

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}

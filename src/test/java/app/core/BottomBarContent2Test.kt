package app.core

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
import car.route.NewCarRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The bottom bar shows one labelled item a tab, and a tap hands that tab's route on.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BottomBarContent2Test {
    @Test
    fun theBarShowsTheTabsAndHandsOnTheTappedRoute() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val clicked = mutableListOf<Any>()
        activity.setContent {
            BottomBarContent2.BottomBarNavigation(
                items = mainTabs, onItemClick = { clicked += it }, currentDestination = null, isVisible = true,
                isSelected = null, showProfileOnboarding = false, onProfileOnboardingShown = {}, onProfileOnboardingDismissed = {},
            )
        }
        shadowOf(Looper.getMainLooper()).idle()
        val nodes = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        val labelled = nodes.associateBy { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        assertTrue(labelled.keys.containsAll(listOf("Home", "Used cars", "New cars", "Account")))
        labelled.getValue("New cars").config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf<Any>(NewCarRoute.INSTANCE), clicked)
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}

/*
 * Builds a one-destination navigation graph with a stub navigator, so that a real
 * NavBackStackEntry exists without any UI. It then sends BooleanEvent(true) through
 * BooleanEventHandler with kinds 0 and 2 and records every call the target receives, with its
 * arguments.
 */
package app.auth.navigation

import android.app.Application
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import androidx.navigation.get
import androidx.test.core.app.ApplicationProvider
import app.auth.event.BooleanEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The auth screen's end reaches the login-result handler: the outcome as sent, except kind 2,
// which always reports a failure.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BooleanEventHandlerTest {
    @Test
    fun outcomeReachesTheLoginResultHandler() {
        val navController = NavController(ApplicationProvider.getApplicationContext())
        // The graph's only destination uses the navigator named "test", so TestNavigator must be
        // registered before the graph is set.
        navController.navigatorProvider.addNavigator(TestNavigator())
        navController.graph = navController.createGraph("auth") { destination(NavDestinationBuilder(navController.navigatorProvider["test"], "auth")) }
        // Setting the graph opens its start destination "auth", so the current entry is not null
        // here.
        val entry = navController.currentBackStackEntry!!
        val results = mutableListOf<Triple<NavBackStackEntry, Boolean, String?>>()
        val target: (NavBackStackEntry, Boolean, String?) -> Unit = { e, ok, referrer -> results += Triple(e, ok, referrer) }
        BooleanEventHandler(target, entry, 0)(BooleanEvent(true))
        BooleanEventHandler(target, entry, 2)(BooleanEvent(true))
        // Kind 0 passes the event's true through, and kind 2 turns the same true into false. The
        // referrer is null both times.
        assertEquals(listOf(Triple(entry, true, null), Triple(entry, false, null)), results)
    }
}

/**
 * Only createDestination is overridden; navigation itself keeps the base class's behaviour.
 */
@Navigator.Name("test")
private class TestNavigator : Navigator<NavDestination>() {
    override fun createDestination() = NavDestination(this)
}

/*
 * Hosts a Compose NavHost in a Robolectric activity, with a plain start route and four typed
 * destinations. It builds the handler from that controller, the start entry and two recording
 * callbacks, then sends one intent per case. Each picker intent is checked by decoding the route
 * of the entry it pushes and then popping back. The login and my-ads intents are checked by what
 * the two callbacks recorded.
 */
package postadnav

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import form.event.NavigateToLoginIntent
import form.event.NavigateToMyAdsIntent
import form.event.OnPhotoDetailEvent
import form.event.OnPickLocationEvent
import form.event.OnSelectFeaturesEvent
import form.event.OnSelectMakeModelVariant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import postlisting.presentation.PhotoDetail
import postlisting.presentation.SelectFeature
import postlisting.presentation.SelectLocation
import postlisting.presentation.SelectMake

// The post-ad form's navigation intents: each field's picker opens its own page for the field's
// key (the features' page with the field's title); the login and the user's ads go to the
// graph's callbacks with the form's entry.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PostAdNavigationHandlerTest {
    @Test
    fun eachIntentOpensItsPageForTheField() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // Both variables are set inside the composition and read only after settle has let it run.
        var nav: NavHostController? = null
        var form: NavBackStackEntry? = null
        host.get().setContent {
            val navController = rememberNavController()
            nav = navController
            NavHost(navController, startDestination = "form") {
                // The start destination draws nothing; it only captures its back stack entry,
                // which the handler gets as the form's entry.
                composable("form") { form = it }
                composable<SelectMake> {}
                composable<SelectLocation> {}
                composable<PhotoDetail> {}
                composable<SelectFeature> {}
            }
        }
        // Waits in real time, the main looper running: the handler takes intents only while the
        // form's entry is resumed, after its transition ends.
        fun settle(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            // idleFor advances the looper's clock while the sleep lets real time pass. After ten
            // seconds it stops without failing, leaving the asserts to fail.
            while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); if (done()) break; Thread.sleep(10) }
        }
        fun resumed() = form?.lifecycle?.currentState == Lifecycle.State.RESUMED
        settle(::resumed)
        val asked = mutableListOf<Pair<String, NavBackStackEntry>>()
        // Each callback records its name with the entry it got, so the last assert can check both
        // were the form's.
        val handler = PostAdNavigationHandler(nav!!, { e: NavBackStackEntry -> asked += "login" to e }, form!!, { e: NavBackStackEntry -> asked += "my ads" to e })
        fun open(intent: Any): NavBackStackEntry {
            handler(intent)
            // The wait ends as soon as a new entry is current, not after a fixed time.
            settle { nav!!.currentBackStackEntry != form }
            val entry = nav!!.currentBackStackEntry!!
            // Popping and waiting for the form to resume again means the next intent finds it
            // resumed.
            nav!!.popBackStack()
            settle(::resumed)
            return entry
        }

        assertEquals(SelectMake("car"), open(OnSelectMakeModelVariant("car")).toRoute<SelectMake>())
        assertEquals(SelectLocation("city"), open(OnPickLocationEvent("city")).toRoute<SelectLocation>())
        assertEquals(PhotoDetail("photos"), open(OnPhotoDetailEvent("photos")).toRoute<PhotoDetail>())
        // The features route carries the title as well as the key, for example ("extras",
        // "Extras").
        assertEquals(SelectFeature("extras", "Extras"), open(OnSelectFeaturesEvent("extras", "Extras")).toRoute<SelectFeature>())
        handler(NavigateToLoginIntent())
        handler(NavigateToMyAdsIntent())
        // This is checked right after the two calls without settling: login first, then my ads,
        // both with the form entry.
        assertEquals(listOf("login" to form!!, "my ads" to form!!), asked)
        host.close()
        // Drains what closing the activity posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }
}

package app.core

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.toRoute
import brarotia.brarotia_egypt.MainActivity
import listingdetail.DetailScreenBaseRoute
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

// A link to the user's ads, with no user signed in, opens the login that goes on to my ads (ListingsNavigator);
// a listing's link opens its details page (MainScreen over handleDeepLink's detail id).
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyAdsLinkTest {
    @Test
    fun aMyAdsLinkSignedOutOpensTheLoginForMyAds() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.carmarket.example/en/listings"))
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val activity = controller.get()
        val root = composeRoot(activity.window.decorView)!!
        fun texts(): List<String> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        }
        for (step in 1..50) if ("Log in or sign up" in texts()) break
        assertTrue(texts().toString(), "Log in or sign up" in texts())
        val entry = activity.navHostHolder.navHostController.currentBackStackEntry!!
        assertEquals("myListing", entry.arguments?.getString("postLoginRoute"))
        assertEquals(null, activity.getViewModel().myListingsFlow.value)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aListingLinkOpensItsDetailsPage() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.carmarket.example/en/used-cars/1234567"))
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val activity = controller.get()
        val nav = activity.navHostHolder.navHostController
        for (step in 1..50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (nav.currentDestination?.hasRoute<DetailScreenBaseRoute>() == true) break
        }
        assertEquals("1234567", nav.currentBackStackEntry!!.toRoute<DetailScreenBaseRoute>().id)
        assertEquals(null, activity.getViewModel().detailIdFlow.value)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}

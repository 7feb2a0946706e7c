package app.payment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.toRoute
import app.checkout.CheckoutViewModel
import app.core.MainRoute
import app.dto.CheckoutLineItem
import app.dto.ItemType
import brarotia.brarotia_egypt.MainActivity
import checkout.navigation.CheckoutRoute
import checkout.navigation.CheckoutWebViewRoute
import checkout.navigation.navigateToCheckout
import java.net.URLDecoder
import kotlinx.coroutines.flow.update
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

// The test opens the checkout as NavActionHandler2 (the upsell's and the post-ad flow's step)
// does, through navigateToCheckout on the root controller.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckoutRouteTest {
    @Test
    fun checkoutRouteShowsThePaymentScreen() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = composeRoot(activity.window.decorView)!!
        fun texts(): List<String> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        }
        for (step in 1..50) if ("Account" in texts()) break
        navigateToCheckout(activity.navHostHolder.navHostController, 7, 10, 30, 5.0, listOf(CheckoutLineItem(5, 10, "credits", ItemType.PRODUCT)))
        var labels = emptyList<String>()
        for (step in 1..50) {
            labels = texts()
            if ("Checkout" in labels) break
        }
        assertTrue(labels.toString(), "Checkout" in labels)
        // A card payment's answer opens its page once; back returns to the checkout.
        val nav = activity.navHostHolder.navHostController
        val checkout = ViewModelProvider(nav.currentBackStackEntry!!)[CheckoutViewModel::class.java]
        checkout._checkoutState.update { it.copy(redirectUrl = "https://pay.example/p?id=1") }
        texts()
        assertEquals("https://pay.example/p?id=1", nav.currentBackStackEntry!!.toRoute<CheckoutWebViewRoute>().url.let { URLDecoder.decode(it, "UTF-8") })
        activity.onBackPressedDispatcher.onBackPressed()
        texts()
        assertTrue(nav.currentBackStackEntry!!.destination.hasRoute<CheckoutRoute>())
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Opened from outside the post-ad flow (here over the main screen), the checkout's top-bar arrow
    // pops it, as NavActionHandler2 case 10's back does (the first commit's checkout sends its
    // intents there: its bottom bar's "back to my ads" is that case's CheckoutEvent).
    @Test
    fun theTopBarArrowLeavesACheckoutOpenedOutsideThePostAdFlow() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = composeRoot(activity.window.decorView)!!
        fun labels(): List<String> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        }
        for (step in 1..50) if ("Account" in labels()) break
        val nav = activity.navHostHolder.navHostController
        navigateToCheckout(nav, 7, 10, 30, 5.0, listOf(CheckoutLineItem(5, 10, "credits", ItemType.PRODUCT)))
        for (step in 1..50) if ("Checkout" in labels()) break
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .minBy { it.boundsInRoot.top }.config[SemanticsActions.OnClick].action!!.invoke()
        labels()
        assertTrue(nav.currentBackStackEntry!!.destination.hasRoute<MainRoute>())
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}

package app.payment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.dto.CheckoutLineItem
import app.dto.ItemType
import brarotia.brarotia_egypt.MainActivity
import checkout.navigation.navigateToCheckout
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

// Nothing in the build opens the checkout yet (NavActionHandler2 is left out), so the test goes
// there the way the post-ad flow does, through navigateToCheckout on the root controller.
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
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}

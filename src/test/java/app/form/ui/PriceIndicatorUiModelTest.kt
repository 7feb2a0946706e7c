package app.form.ui

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.theme.AppTheme
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import brarotia.brarotia_egypt.legible
import org.junit.Assert.assertTrue
import summary.PriceRangeSummary

// The sell form's price indicator against a range of 100000 to 300000 around an average of
// 200000: a price within 15% of the average is a great price, a lower one in the range may go up,
// a higher one may come down, and one past the range is too high. The price shows over its slider.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PriceIndicatorUiModelTest {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun thePriceIsWeighedAgainstTheAverageAndTheRange() {
        val range = PriceIndicatorUiModel("Market price", "price_indicator", "EGP", PriceRangeSummary(100000L, 300000L, 200000L), isShowable = true)
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            AppTheme { Column { listOf(210000L, 110000L, 290000L, 350000L).forEach { range.copy(currentPrice = it).Content({}, {}, {}) } } }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val root = (controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        val texts = root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        assertEquals(
            listOf("Great price", "You can increase your price", "Consider lowering your price", "Price too high"),
            texts.filter { it in setOf("Great price", "You can increase your price", "Consider lowering your price", "Price too high", "Price too low") },
        )
        val price = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "210,000 EGP" }
        assertTrue(legible(controller.get().window.decorView, price))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

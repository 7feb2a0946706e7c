/*
 * Hosts ItemContentLambda inside a one-column LazyVerticalGrid in a bare ComponentActivity. It
 * sends a real touch-down and touch-up pair near the top-left corner and checks that the click
 * callback received exactly the tile. The main looper is idled for 500 ms after composing and
 * again after the touch, so layout and click handling finish before the assertion.
 */
package feature.search

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.currentComposer
import app.theme.AppTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import postad.DynamicFieldOption
import qy.FeatureUiModel

// The features sheet's grid item: tapping a feature hands its tile to the click callback.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application::class)
class ItemContentLambdaTest {
    // An earlier test's late dispatch may have left Compose's main dispatcher stalled: revived first.
    @get:Rule val fresh = brarotia.brarotia_egypt.FreshAppState()
    @Test
    fun tappingAFeatureHandsItsTileToTheCallback() {
        val sunroof = FeatureTile(
            FeatureUiModel(false, 0, DynamicFieldOption(1, "Sunroof", null, null, null, null, null, "sunroof", null))
        )
        val clicked = mutableListOf<Any?>()
        // The callback records each value it receives, so both a missing click and a repeated
        // click fail the final assertion.
        val content = ItemContentLambda(listOf(sunroof), { it: Any? -> clicked += it }, 0)
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            // The lambda is invoked by hand with the grid item's scope, the item index, the
            // current composer and a final 0.
            AppTheme { LazyVerticalGrid(GridCells.Fixed(1)) { items(1) { content(this, it, currentComposer, 0) } } }
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        // The content view's first child is the view hosting the composition, and the touch events
        // are sent to it.
        val view = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val now = SystemClock.uptimeMillis()
        // Both events share one down time, making them a single gesture; an up 50 ms later at the
        // same point (8, 8), inside the only item, reads as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 8f, 8f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 8f, 8f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertEquals(listOf(sunroof), clicked)
        controller.close()
        // Runs the work queued by closing, so it does not leak into later tests.
        shadowOf(Looper.getMainLooper()).idle()
    }
}

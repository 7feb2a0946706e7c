package app.core

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import brarotia.brarotia_egypt.MainActivity
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

// The bottom bar's tab taps are tracked by tab: the account tab opens the More screen
// (ProfileRoute, page "more_screen") and is tracked as the "more" tab.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebViewHandlerTest {
    @Test
    fun theAccountTabIsTrackedAsTheMoreTab() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val tab = {
            composeRoot(controller.get().window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Account" }
        }
        for (step in 1..50) {
            if (tab() != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        ShadowLog.reset()
        tab()!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val taps = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }.filter { it.startsWith("Event click_bottom_nav ") }
        assertTrue(taps.toString(), taps.size == 1 && "tab_name=more" in taps[0])
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}

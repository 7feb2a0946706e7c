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
import brarotia.brarotia_egypt.MainActivity
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

// A password-reset link opens the reset screen once: back on the main screen it is not opened again.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResetLinkTest {
    @Test
    fun aResetLinkOpensTheResetScreenOnce() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("carmarket://link/api/surge/auth/password/edit?token=reset-7"))
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val root = composeRoot(controller.get().window.decorView)!!
        fun texts(): List<String> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        }
        fun waitFor(text: String): List<String> {
            var labels = emptyList<String>()
            for (step in 1..50) { labels = texts(); if (text in labels) break }
            return labels
        }
        assertTrue(waitFor("Choose a new password").toString(), "Choose a new password" in texts())
        controller.get().navHostHolder.navHostController.popBackStack()
        assertTrue(waitFor("Account").toString(), "Account" in texts() && "Choose a new password" !in texts())
        // Destroying the activity cancels the token check's work while the looper still runs, so
        // nothing is left for the tests that follow.
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}

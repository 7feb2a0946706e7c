/*
 * Checks AppTheme by composing it inside a Robolectric activity and recording, from within its
 * content, the composition locals and MaterialTheme values it provides. The content lambda runs
 * during composition, not when setContent is called. So the recorded map is read only after the
 * main looper has been idled and composition has had its chance to run.
 */
package app.theme

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// AppTheme installs the palette, the typography weights and the base material values.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppThemeTest {
    @Test
    fun themeProvidesPaletteTypographyAndContentColors() {
        val seen = mutableMapOf<String, Any?>()
        // setup() takes the activity through create, start and resume, so the content set below
        // has a window to compose into.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            AppTheme {
                seen["palette"] = AppPalette.LocalAppPalette.current
                seen["content"] = LocalContentColor.current
                seen["selection"] = LocalTextSelectionColors.current
                seen["typography"] = Typography.shapes.current
                seen["textStyle"] = LocalTextStyle.current
                seen["primary"] = MaterialTheme.colorScheme.primary
            }
        }
        // Idles the paused main looper for 500 ms of virtual time. Any entry still missing after
        // this would make the casts to TextSelectionColors and ThemeTypography below fail.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        // assertSame demands the very LightColorScheme instance. Under the test's default
        // configuration the theme must pick the light palette and pass it through without copying
        // or wrapping it.
        assertSame(LightColorScheme, seen["palette"])
        assertEquals(LightColorScheme.content, seen["content"])
        val selection = seen["selection"] as androidx.compose.foundation.text.selection.TextSelectionColors
        assertEquals(LightColorScheme.accent, selection.handleColor)
        // Only the alpha of the selection background is checked, to 0.4 within 0.01, so rounding
        // in how the colour stores alpha does not fail the test.
        assertEquals(0.4f, selection.backgroundColor.alpha, 0.01f)
        val typography = seen["typography"] as ThemeTypography
        assertEquals(FontWeight.Medium, typography.medium.body.fontWeight)
        assertEquals(FontWeight.ExtraBold, typography.extraBold.h1.fontWeight)
        // Inside the theme, the default text style equals the typography's body style by value.
        assertEquals(typography.styles.body, seen["textStyle"])
        assertEquals(Color.Magenta, seen["primary"])
        // Closing destroys the activity and disposes the composition; the final idle runs any work
        // that disposal queued on the main looper.
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/*
 * Draws both system bars fully transparent over the content and sets their icon appearance through
 * a controller picked by API level. Navigation bar contrast enforcement depends on the navigation
 * style's mode, and status bar contrast enforcement is always off.
 */
package app.ui.systembar

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import o4.a2_2
import o4.b2_2
import o4.c2_2
import o4.e2_2

open class SystemBarStyler : DefaultSystemBarStyler() {

    @Suppress("DEPRECATION")
    override fun applyStyle(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        isDarkStatusBar: Boolean,
        isDarkNavigationBar: Boolean,
    ) {
        k7.q_2.x0(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        window.isStatusBarContrastEnforced = false
        // Contrast enforcement stays on only when the navigation style's mode is 0.
        window.isNavigationBarContrastEnforced = navigationBarStyle.mode == 0
        when {
            // Checks run from newest API level down, so each device gets the controller for the
            // highest level it meets.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> e2_2(window)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> c2_2(window)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> b2_2(window)
            else -> a2_2(window)
        }.apply {
            // Both calls receive the negated dark flags.
            C(!isDarkStatusBar)
            B(!isDarkNavigationBar)
        }
    }
}
